/*
 * Drives InterstitialManager inside a Robolectric activity. Each test gets fresh singletons from
 * SdkFixture.start, edits the cfg part of the example config, applies it, then calls a show
 * method. It then idles the main looper so the posted loads, dialogs and callbacks run before
 * events.names is checked. Interstitials open as dialogs, so dismissing ShadowDialog's latest
 * dialog acts as the user's close, and self ads are found through their title view. Timed closes
 * and delays are checked by advancing the looper clock to exact uptime values.
 */
package ads.core;

import static ads.core.SdkFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.gameone.one.R;
import com.gameone.one.SDKAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {
	private Activity activity;
	private JSONObject config;
	/**
	 * One recorder per test is passed as every listener, so names holds the calls of all show
	 * calls in the test, in order.
	 */
	private final SdkFixture.Events events = new SdkFixture.Events();

	private static InterstitialManager manager() {
		return InterstitialManager.getInstance();
	}

	@Before
	public void setUp() throws Exception {
		activity = SdkFixture.start();
		config = SdkFixture.config();
	}

	/** Leaves one interstitial network, which never fills, so that self ads stand in. */
	private void noNetworkReady() throws Exception {
		// Replaces the whole ads array, so no other network stays configured; "bad" is an id that
		// ProvidersTest shows failing to load for admob.
		config.getJSONObject("cfg").put("ads", new JSONArray("[{\"type\": \"interstitial\", \"name\": \"admob\", \"id\": \"bad\"}]"));
	}

	private static View selfAdLayout() {
		// Checks that the open dialog shows the campaign titled Puzzle Trip, then returns the
		// title's parent, whose tag the tests read as the layout name.
		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gameone_title);
		assertEquals("Puzzle Trip", title.getText().toString());
		return (View) title.getParent();
	}

	private static void advanceTo(long uptimeMillis) {
		// Idles for the gap between now and the target time, so callers pass a time later than the
		// current uptime.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
	}

	@Test
	public void showAdShowsTheLoadedNetworkAndLoadsAgainAfterTheUsersClose() throws Exception {
		SdkFixture.apply(config);
		manager().showAd(activity, "level", events);
		idle();
		assertEquals(Arrays.asList("adShown"), events.names);
		assertTrue(manager().isAdShowing());

		ShadowDialog.getLatestDialog().dismiss();
		idle();
		// The dismiss counts as the user's close; the manager then loads again, so adLoadSucceeded
		// follows adClosed.
		assertEquals(Arrays.asList("adShown", "adClosed", "adLoadSucceeded"), events.names);
		assertFalse(manager().isAdShowing());
		assertTrue(AdMobInterstitialProvider.getInstance().isReady());
	}

	@Test
	public void aReloadThatCannotFillAfterACloseReachesTheGameAsNoAdFound() throws Exception {
		config.getJSONObject("cfg").put("ads", new JSONArray("[{\"type\": \"interstitial\", \"name\": \"adcolony\", \"id\": \"app1_zone1\"}]"));
		SdkFixture.apply(config);
		manager().showAd(activity, "level", events);
		idle();
		// Without a current activity the reload after the close cannot fill, as ProvidersTest
		// shows for AdColony, and the game hears noAdFound.
		SDKAgent.currentActivity = null;
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertEquals(Arrays.asList("adShown", "adClosed", "noAdFound"), events.names);
	}

	@Test
	public void showAdFallsBackToASelfAdAndReportsABlockedPage() throws Exception {
		noNetworkReady();
		SdkFixture.apply(config);
		manager().showAd(activity, "level", events);
		idle();
		// Compares only the 25-character prefix "gameone_interstitial_p_i_", leaving the trailing
		// layout number free.
		assertEquals("gameone_interstitial_p_i_", selfAdLayout().getTag().toString().substring(0, 25));

		manager().showAd(activity, "shop", events);
		idle();
		// The shop page has no self ad, so only noAdFound arrives; the list also shows that the
		// self ad from the first call sent no event.
		assertEquals(Arrays.asList("noAdFound"), events.names);
	}

	@Test
	public void showAdWithModeKeepsTheCooldownAndClosesHomeAfterEightSeconds() throws Exception {
		SdkFixture.apply(config);
		manager().showAdWithMode(activity, "level", events, 0);
		idle();
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertEquals(Arrays.asList("adShown", "adClosed", "adLoadSucceeded"), events.names);

		// Mode 1 right after the first ad closed shows nothing and reports nothing, so the count
		// stays at 3.
		manager().showAdWithMode(activity, "pause", events, 1);
		idle();
		assertEquals(3, events.names.size());

		manager().showAdWithMode(activity, "home", events, 0);
		// Read after the call but before idling, so the 8000 ms close counts from here: at 7999
		// the ad is still open, at 8000 adClosed arrives.
		long posted = SystemClock.uptimeMillis();
		idle();
		assertEquals("adShown", events.names.get(3));
		advanceTo(posted + 7999);
		assertEquals(events.names.toString(), 4, events.names.size());
		advanceTo(posted + 8000);
		assertEquals("adClosed", events.names.get(4));

		// Mode 2 opens the self ad layout, and in this path adShown does reach the listener.
		manager().showAdWithMode(activity, "level", events, 2);
		idle();
		selfAdLayout();
		assertEquals("adShown", events.names.get(events.names.size() - 1));
	}

	@Test
	public void showAdAtPositionPairsStartAndEndAndKeepsTheControllersDelay() throws Exception {
		SdkFixture.apply(config);
		manager().showAdAtPosition(activity, false, 1, "level", events, 0);
		idle();
		manager().showAdAtPosition(activity, false, 2, "level", events, 0);
		idle();
		// Position 2 right after position 1 ends the pair, so only one ad has been shown.
		assertEquals(Arrays.asList("adShown"), events.names);

		// The 500 ms passed here is not the wait: the ad appears only at 2000 ms, the admob delay
		// that RemoteConfigTest reads from the same config.
		manager().showAdAtPositionWithDelay(activity, false, 2, 500, "level", events, 0);
		long posted = SystemClock.uptimeMillis();
		advanceTo(posted + 1999);
		assertEquals(1, events.names.size());
		advanceTo(posted + 2000);
		assertEquals(Arrays.asList("adShown", "adShown"), events.names);
	}

	@Test
	public void showAdAtPositionShowsNothingForANetworkTheControllerDoesNotList() throws Exception {
		// The controller now lists only adcolony, so the call shows no dialog and sends no event,
		// not even noAdFound.
		config.getJSONObject("cfg").put("controller", new JSONObject("{\"adcolony\": -1}"));
		SdkFixture.apply(config);
		manager().showAdAtPosition(activity, false, 1, "level", events, 0);
		idle();
		assertTrue(events.names.isEmpty());
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void queriesAndControlFollowTheLoadsTheSwitchAndTheControlConfig() throws Exception {
		SdkFixture.apply(config);
		// In the example config level has both a loaded network and a self ad, while shop has
		// neither.
		assertTrue(manager().hasLoadedAd("level"));
		assertTrue(manager().hasSelfAd("level"));
		assertFalse(manager().hasLoadedAd("shop"));
		assertFalse(manager().hasSelfAd("shop"));

		// Clearing the flags leaves a loaded provider not ready until resetAds loads again on the
		// looper.
		manager().disableAdNetworkFlags();
		assertFalse(AdColonyInterstitialProvider.getInstance().isReady());
		manager().resetAds();
		idle();
		assertTrue(AdColonyInterstitialProvider.getInstance().isReady());

		// With the global switch off, both queries answer false even for level.
		AdSettings.enabled = false;
		assertFalse(manager().hasLoadedAd("level"));
		assertFalse(manager().hasSelfAd("level"));
	}

	/** Shows the self ad under layoutMode and gives the name of the layout that opened. */
	private String selfAdLayoutFor(int layoutMode) throws Exception {
		noNetworkReady();
		config.getJSONObject("cfg").put("layout_mode", layoutMode);
		SdkFixture.apply(config);
		manager().showAd(activity, "level", events);
		idle();
		return selfAdLayout().getTag().toString();
	}

	@Test
	public void theSelfAdLayoutFollowsTheLayoutMode() throws Exception {
		// Layout mode 2 selects the layout ending in _3.
		assertEquals("gameone_interstitial_p_i_3", selfAdLayoutFor(2));
	}

	@Test
	@Config(qualifiers = "land")
	public void theSelfAdLayoutFollowsTheOrientationAndFallsBackForAnUnknownMode() throws Exception {
		assertEquals("gameone_interstitial_l_i_3", selfAdLayoutFor(2));
		// Mode 9 has no layout of its own, and the fallback may pick either of two layouts, so
		// both are accepted.
		String fallback = selfAdLayoutFor(9);
		assertTrue(fallback, fallback.equals("gameone_interstitial_l_i_1") || fallback.equals("gameone_interstitial_l_i_2"));
	}
}
