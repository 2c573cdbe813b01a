/*
 * Shared setup for the ads tests. start() swaps in fresh singletons by reflection, resets the
 * static switches and builds an activity that becomes SDKAgent.currentActivity, so these start new
 * in every test. config() reads the example config. apply() parses its cfg and campaign parts and
 * idles so the provider loads answer, and Events records every listener call by name, in order.
 */
package ads.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gameone.one.AdListener;
import com.gameone.one.SDKAgent;
import com.gameone.one.model.AdBase;
import com.gameone.one.model.AdData;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the SDK as a game does, with fresh singletons, and records what reaches the listeners.
 */
class SdkFixture {
	static final String KEY = "k3y";

	static Activity start() {
		// Runs before anything else in a test, since these static instances otherwise keep state
		// from earlier tests in the same process.
		fresh(InterstitialManager.class, "instance");
		fresh(CampaignStore.class, "instance");
		fresh(AdMobInterstitialProvider.class, "INSTANCE");
		fresh(AdColonyInterstitialProvider.class, "INSTANCE");
		AdSettings.enabled = true;
		AdSettings.configLoaded = false;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKAgent.currentActivity = activity;
		// The result is unused; the constructor is called only for what it sets up from the
		// activity and KEY.
		new AdConstants(activity, KEY);
		return activity;
	}

	private static void fresh(Class<?> type, String field) {
		// Calls the no-argument constructor and stores the new object in the static field,
		// replacing any earlier instance.
		ReflectionHelpers.setStaticField(type, field, ReflectionHelpers.callConstructor(type));
	}

	/** The example config that stubs/config.json holds. */
	static JSONObject config() throws Exception {
		// config.file is a system property set outside the test; the tests need it to point at the
		// example config.
		return new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("config.file"))), StandardCharsets.UTF_8));
	}

	/** Applies a config the way RemoteConfigCallback does, and lets the loads answer. */
	static void apply(JSONObject config) throws Exception {
		AdSettings.parseConfig(config.getJSONObject("cfg").toString());
		CampaignStore.getInstance().update(config.getJSONArray("campaign").toString());
		// Needed because parsing starts provider loads whose answers are posted to the main
		// looper.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AdData adData(String name, String adId) {
		AdData data = new AdData();
		// Always the interstitial type, even for the banner, native and rewarded loads in
		// ProvidersTest.
		data.type = AdConstants.TYPE_INTERSTITIAL;
		data.name = name;
		data.adId = adId;
		return data;
	}

	/** Records the name of each call of every listener type. */
	static class Events implements AdListener, InterstitialEventListener, BannerListener, RewardListener {
		/**
		 * Shared by all four listener types, so callbacks from any of them interleave in one list.
		 */
		final List<String> names = new ArrayList<>();

		public void adLoadSucceeded(AdBase ad) { names.add("adLoadSucceeded"); }
		public void noAdFound(AdBase ad) { names.add("noAdFound"); }
		public void adShown(AdBase ad) { names.add("adShown"); }
		public void adClicked(AdBase ad) { names.add("adClicked"); }
		public void adClosed(AdBase ad) { names.add("adClosed"); }
		public void onAdLoaded(AdBase ad) { names.add("onAdLoaded"); }
		public void onAdLoadResult(AdBase ad) { names.add("onAdLoadResult"); }
		public void onAdShown(AdBase ad) { names.add("onAdShown"); }
		public void onAdClosed(AdBase ad) { names.add("onAdClosed"); }
		public void onAdClicked(AdBase ad) { names.add("onAdClicked"); }
		public void onAdLoadFailed(AdBase ad) { names.add("onAdLoadFailed"); }
		public void onRewarded(AdBase ad) { names.add("onRewarded"); }
	}
}
