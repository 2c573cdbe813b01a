/*
 * Checks that self ads exist only once campaigns are stored, parsing cfg alone not being enough,
 * and that showing one starts WebActivity with ad_type TYPE_MORE, whose page lists both example
 * campaigns.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gameone.one.activity.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelfAdManagerTest {
	@Test
	public void moreGamesOpensTheScreenListingTheCampaignsOnceTheyAreStored() throws Exception {
		Activity activity = SdkFixture.start();
		JSONObject config = SdkFixture.config();
		AdSettings.parseConfig(config.getJSONObject("cfg").toString());
		assertFalse(SelfAdManager.getInstance().hasSelfAds());

		CampaignStore.getInstance().update(config.getJSONArray("campaign").toString());
		assertTrue(SelfAdManager.getInstance().hasSelfAds());
		SelfAdManager.getInstance().showSelfAd(activity);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(AdConstants.TYPE_MORE, intent.getStringExtra("ad_type"));
		// Robolectric only records the started intent, so the test builds WebActivity from it to
		// see the page.
		Activity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		// Reads the HTML given to loadDataWithBaseURL, taking the WebView to be the content view's
		// first child.
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("Puzzle Trip") && html.contains("Coin Runner"));
	}
}
