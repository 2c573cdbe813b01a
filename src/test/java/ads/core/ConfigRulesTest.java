/*
 * Tests the plain rules of the config with small JSON inputs: the ctrl checks, the repository's
 * rotation and the controller's delays. The repository test uses the shared singleton, so its
 * update replaces any entries loaded earlier in the same process.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigRulesTest {
	@Test
	public void controlBlocksByTypePageOrNetworkAndReadsTheGiftAndFlags() throws Exception {
		JSONObject ctrl = new JSONObject("{\"types\": [\"more\"], \"pages\": [\"shop\"], \"networks\": [\"adcolony\"], \"gift\": 0}");
		// A type match alone blocks, even with a null page and a null network.
		assertTrue(AdControlChecker.isControlled(ctrl, "more", null, null));
		assertTrue(AdControlChecker.isControlled(ctrl, "interstitial", "shop", null));
		assertTrue(AdControlChecker.isControlled(ctrl, "interstitial", "home", "adcolony"));
		assertFalse(AdControlChecker.isControlled(ctrl, "interstitial", "home", "admob"));
		// An empty ctrl has no lists, so nothing is blocked.
		assertFalse(AdControlChecker.isControlled(new JSONObject(), "interstitial", "home", null));

		assertTrue(AdControlChecker.isGiftDisabled(ctrl));
		assertFalse(AdControlChecker.isGiftDisabled(new JSONObject("{\"gift\": 1}")));
		// A null ctrl counts as the gift being enabled.
		assertFalse(AdControlChecker.isGiftDisabled(null));

		assertTrue(AdControlChecker.isEnabled(1));
		assertFalse(AdControlChecker.isEnabled(0));
	}

	@Test
	public void adDataMovesToTheNextEntryAndWrapsAround() throws Exception {
		AdDataRepository repository = AdDataRepository.getInstance();
		// Two interstitial entries and one banner, so the interstitial cursor cycles over admob
		// and then adcolony.
		repository.update(new JSONArray("[{\"type\": \"interstitial\", \"name\": \"admob\", \"id\": \"a\"},"
				+ "{\"type\": \"banner\", \"name\": \"admob\", \"id\": \"b\"},"
				+ "{\"type\": \"interstitial\", \"name\": \"adcolony\", \"id\": \"c\"}]"));

		assertEquals("admob", repository.getAdData("interstitial", "home").name);
		assertEquals("home", repository.getAdData("interstitial", "home").page);
		// Advancing moves the cursor from 0 to 1, and the next getAdData reads adcolony at that
		// cursor.
		assertEquals("adcolony", repository.getNextAdData("interstitial", "pause").name);
		assertEquals("adcolony", repository.getAdData("interstitial", "pause").name);
		// (1+1)%2 wraps the cursor back to admob.
		assertEquals("admob", repository.getNextAdData("interstitial", "pause").name);
		// The banner cursor is separate: its single entry gives (0+1)%1 = 0.
		assertEquals("b", repository.getNextAdData("banner", null).adId);
		assertNull(repository.getAdData("native", "home"));
		assertNull(repository.getNextAdData("native", "home"));
	}

	@Test
	public void theControllerShowsListedNetworksWithTheirDelay() throws Exception {
		AdController controller = new AdController(new JSONObject("{\"admob\": 2000, \"adcolony\": -1}"));
		assertTrue(controller.canShow("admob"));
		assertTrue(controller.canShow("adcolony"));
		assertFalse(controller.canShow("self"));
		assertEquals(2000, controller.getDelay("admob"));
		// -1 is both the stored value for adcolony and the default for self, but canShow still
		// tells the two apart.
		assertEquals(-1, controller.getDelay("adcolony"));
		assertEquals(-1, controller.getDelay("self"));
	}
}
