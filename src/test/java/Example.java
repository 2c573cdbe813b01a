/*
 * Drives the SDK as the game would, under Robolectric. It makes an activity the current one,
 * starts the config request and polls configLoaded for up to five seconds, 100 times 50 ms. It
 * then shows the page's interstitial, dismisses any showing dialog with back, and opens the self
 * ads. Results are printed, not asserted, so the test fails only on an exception.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import ads.core.AdConstants;
import ads.core.AdSettings;
import ads.core.InterstitialManager;
import ads.core.SelfAdManager;

import com.gameone.one.AdListener;
import com.gameone.one.SDKAgent;
import com.gameone.one.model.AdBase;
import com.gameone.one.model.AdData;

import org.cocos2dx.cpp.JniAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the game's part against a running config server: starts the SDK, shows the page's
 * interstitial, closes it as a user would, then opens "more games". Run it as the README says:
 *
 *     mvn -q test -Dtest=Example -Dconfig.url=http://127.0.0.1:PORT/ -Dconfig.key=KEY -Dpage=PAGE
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void playTheGame() throws Exception {
		String url = System.getProperty("config.url", "http://127.0.0.1:8080/");
		String key = System.getProperty("config.key", "k3y");
		String page = System.getProperty("page", "level");
		// The native "game" library must be on the library path, or the test stops here.
		System.loadLibrary("game");

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKAgent.currentActivity = activity;
		new AdConstants(activity, key).requestConfig(url);
		for (int i = 0; i < 100 && !AdSettings.configLoaded; i++) {
			Thread.sleep(50);
		}
		// Robolectric runs work posted to the main looper only when idled, so each step idles
		// before its results are read.
		idle();
		System.out.println("config loaded: " + AdSettings.configLoaded);
		System.out.println("interstitial loaded for " + page + ": " + InterstitialManager.getInstance().hasLoadedAd(page));

		InterstitialManager.getInstance().showAd(activity, page, new AdListener() {
			public void adLoadSucceeded(AdBase ad) { print("adLoadSucceeded", ad); }
			public void noAdFound(AdBase ad) { print("noAdFound", ad); }
			public void adShown(AdBase ad) { print("adShown", ad); }
			public void adClicked(AdBase ad) { print("adClicked", ad); }
			public void adClosed(AdBase ad) {
				print("adClosed", ad);
				JniAndroid.isFullVideoContinue();
			}
		});
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("the user presses back");
			// If the dialog came from SelfAdProvider, this dismissal goes through its dismiss
			// listener and reaches adClosed.
			dialog.onBackPressed();
			idle();
		}

		System.out.println("more games available: " + SelfAdManager.getInstance().hasSelfAds());
		SelfAdManager.getInstance().showSelfAd(activity);
		// Only the next started activity is inspected; null means showSelfAd started none.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent != null) {
			System.out.println("opened " + intent.getComponent().getShortClassName() + " with ad_type " + intent.getStringExtra("ad_type"));
		}
	}

	private static void print(String event, AdBase ad) {
		// Only AdData events print a network name.
		System.out.println("game got " + event + (ad instanceof AdData ? " (" + ((AdData) ad).name + ")" : ""));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
