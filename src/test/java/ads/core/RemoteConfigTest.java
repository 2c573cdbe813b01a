/*
 * Checks the remote config path end to end. A ConfigServer class, loaded by name, serves a file
 * encoded for a key over local HTTP, and AdConstants.requestConfig fetches it off the main thread.
 * The test polls AdSettings.configLoaded, then idles the main looper so the posted provider loads
 * run. After a success the settings, repository, providers, campaign file and shared preferences
 * all reflect the file; a body for another key or an error answer must leave them untouched.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
	private Activity activity;
	private HttpServer server;

	@Before
	public void setUp() {
		activity = SdkFixture.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** The config server stand-in, serving file encoded for key on a free port. */
	private String serve(String file, String key) throws Exception {
		// Loaded by name, so no compile-time reference to ConfigServer is needed; port 0 lets the
		// server take any free port, read back below.
		server = (HttpServer) Class.forName("ConfigServer").getMethod("start", String.class, int.class, String.class)
				.invoke(null, file, 0, key);
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/cfg";
	}

	@Test
	public void theRemoteConfigIsFetchedDecodedAppliedAndPersisted() throws Exception {
		AdConstants constants = new AdConstants(activity, SdkFixture.KEY);
		constants.requestConfig(serve(System.getProperty("config.file"), SdkFixture.KEY));
		// Polls at most 200 times 25 ms, about 5 seconds, because the fetch runs off the main
		// thread and configLoaded is the sign it was applied.
		for (int i = 0; i < 200 && !AdSettings.configLoaded; i++) {
			Thread.sleep(25);
		}
		assertTrue(AdSettings.configLoaded);
		// The provider loads were posted to the main looper and answer only here, before the
		// readiness checks below.
		SdkFixture.idle();

		AdSettings settings = AdSettings.getInstance();
		assertEquals(30, settings.getIntervalSeconds(AdConstants.TYPE_INTERSTITIAL));
		assertEquals(3, settings.getPageInterval("pause"));
		assertTrue(settings.canShowSelfAd(AdConstants.TYPE_MORE, null));
		assertTrue(AdControlChecker.isControlled(settings.getCtrlConfig(), AdConstants.TYPE_INTERSTITIAL, "shop", null));
		assertEquals(2000, settings.adController.getDelay("admob"));
		assertEquals(1, settings.getFamilyFlag());
		assertEquals(1, settings.playbackMode);
		assertEquals("admob", AdDataRepository.getInstance().getAdData(AdConstants.TYPE_INTERSTITIAL, "home").name);
		assertTrue(NetworkConfig.isEnabled("adcolony"));
		assertTrue(AdMobInterstitialProvider.getInstance().isReady());
		assertTrue(AdColonyInterstitialProvider.getInstance().isReady());

		String campaigns = new String(Files.readAllBytes(new File(AdConstants.CAMPAIGN_FILE).toPath()), StandardCharsets.UTF_8);
		assertTrue(campaigns.contains("Coin Runner"));
		SharedPreferences prefs = activity.getSharedPreferences(Prefs.NAME, 0);
		assertEquals("pub-1", prefs.getString("pubid", null));
		assertTrue(prefs.getString("config", "").contains("Puzzle Trip"));
		assertEquals("pub-1", constants.pubId);
		assertEquals("1", constants.configVersion);
	}

	@Test
	public void aBodyForAnotherKeyAppliesNothing() throws Exception {
		// A body encoded for another key is no transport failure: onResponse runs, yet nothing is
		// applied or stored.
		assertFalse(fetch(serve(System.getProperty("config.file"), "other key")));
		assertFalse(AdSettings.configLoaded);
		assertFalse(new File(AdConstants.CAMPAIGN_FILE).exists());
		assertEquals(null, activity.getSharedPreferences(Prefs.NAME, 0).getString("pubid", null));
	}

	@Test
	public void anErrorAnswerReachesOnFailureAndAppliesNothing() throws Exception {
		// The answer for a file the server lacks reaches onFailure.
		assertTrue(fetch(serve("no-such-config.json", SdkFixture.KEY)));
		assertFalse(AdSettings.configLoaded);
		assertFalse(new File(AdConstants.CAMPAIGN_FILE).exists());
	}

	/** Runs one request through RemoteConfigCallback; true when it failed. */
	private boolean fetch(String url) throws Exception {
		final HttpCallback callback = new RemoteConfigCallback(new AdConstants(activity, SdkFixture.KEY));
		final CountDownLatch done = new CountDownLatch(1);
		// A one-element array lets the anonymous callback set a result that this method can
		// return.
		final boolean[] failed = new boolean[1];
		// Wraps RemoteConfigCallback so the test learns which branch ran; done counts down only
		// after the real callback returns.
		new HttpCall(url).enqueue(new HttpCallback() {
			@Override
			public void onFailure(HttpCall call, IOException e) {
				failed[0] = true;
				callback.onFailure(call, e);
				done.countDown();
			}

			@Override
			public void onResponse(HttpResponse response) {
				callback.onResponse(response);
				done.countDown();
			}
		});
		// Fails the test if neither branch is reached within 5 seconds.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return failed[0];
	}
}
