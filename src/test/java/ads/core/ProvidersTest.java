/*
 * Exercises each network provider on its own, without InterstitialManager. A provider singleton
 * gets an AdData from SdkFixture.adData, and idling the main looper lets the SDK answer. The same
 * Events recorder serves as listener, so each test checks the order of on* callbacks and the
 * readiness before and after. For the AdMob banner it also reads, by reflection, the fields of the
 * request the view was built with.
 */
package ads.core;

import static ads.core.SdkFixture.adData;
import static ads.core.SdkFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.gameone.one.SDKAgent;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    private Activity activity;
    private final SdkFixture.Events events = new SdkFixture.Events();

    @Before
    public void setUp() {
        activity = SdkFixture.start();
    }

    @Test
    public void admobInterstitialLoadsShowsClosesAndRequestsAgainAfterAFailure() {
        AdInterstitialBase provider = AdMobInterstitialProvider.getInstance();
        provider.load(adData("admob", "ca-app-pub-1/2"));
        // Not ready straight after load: the fill is posted to the main looper and lands only on
        // idle().
        assertFalse(provider.isReady());
        idle();
        assertTrue(provider.isReady());

        provider.show(events, "home");
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Arrays.asList("onAdShown", "onAdClosed"), events.names);
        // After close() the provider is no longer ready, so another load is needed before the next
        // show.
        provider.close();
        assertFalse(provider.isReady());

        provider.load(adData("admob", "bad"));
        idle();
        // A second failing load gives a second onAdLoadFailed, so one failure does not stop later
        // requests.
        provider.load(adData("admob", "bad"));
        idle();
        assertEquals(Arrays.asList("onAdShown", "onAdClosed", "onAdLoadFailed", "onAdLoadFailed"), events.names);
    }

    @Test
    public void admobBannerRequestsAgainAfterAFailureOrDestroyAndAsksForChildDirectedAds() throws Exception {
        // Applies the example config first so that its settings, such as the family flag of 1, are
        // in place when the banner builds its request.
        SdkFixture.apply(SdkFixture.config());
        AdBannerBase banner = AdMobBannerProvider.getInstance();
        banner.load(events, adData("admob", "bad"));
        idle();
        banner.load(events, adData("admob", "bad"));
        idle();
        // destroy() before idling drops the pending load: of the two ca-app-pub-1/3 loads only the
        // last reports, giving one onAdLoaded.
        banner.destroy();
        banner.load(events, adData("admob", "ca-app-pub-1/3"));
        banner.destroy();
        banner.load(events, adData("admob", "ca-app-pub-1/3"));
        idle();

        assertNotNull(banner.getView());
        assertTrue(banner.isReady());
        assertEquals(Arrays.asList("onAdLoadFailed", "onAdLoadFailed", "onAdLoaded"), events.names);
        // request, childDirected and networkExtras are read by reflection from the banner's view
        // and its request.
        Object request = ReflectionHelpers.getField(banner.getView(), "request");
        assertTrue((Boolean) ReflectionHelpers.getField(request, "childDirected"));
        Map<Class<?>, android.os.Bundle> extras = ReflectionHelpers.getField(request, "networkExtras");
        assertTrue(extras.get(AdMobAdapter.class).getBoolean("is_designed_for_families"));
    }

    @Test
    public void adColonyInterstitialSplitsItsIdRenewsAnExpiringAdAndReportsEachStep() {
        AdColonyInterstitialProvider provider = AdColonyInterstitialProvider.getInstance();
        provider.load(adData("adcolony", "app1_zone1"));
        idle();
        // The id app1_zone1 is split at the underscore into app id app1 and zone zone1.
        assertEquals("app1", ReflectionHelpers.getField(provider, "appId"));
        assertEquals("zone1", provider.zoneId);
        assertTrue(provider.isReady());
        Object expiring = provider.ad;
        // An hour lets the unshown ad expire; the provider must have requested a new one, so a
        // different ad is held and it stays ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(provider.isReady());
        assertNotSame(expiring, provider.ad);

        provider.show(events, "home");
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(Arrays.asList("onAdShown", "onAdClosed"), events.names);

        // With no current activity the next load cannot fill, so the third event is
        // onAdLoadFailed.
        SDKAgent.currentActivity = null;
        provider.load(adData("adcolony", "app1_zone1"));
        idle();
        assertFalse(provider.isReady());
        assertEquals("onAdLoadFailed", events.names.get(2));
    }

    @Test
    public void adColonyNativeAttachesIntoTheContainerAndLeavesOnDestroy() {
        NativeAdBase ad = AdColonyNativeProvider.getInstance();
        RelativeLayout container = new RelativeLayout(activity);
        // container and eventListener are set directly, since load takes only the activity and the
        // data.
        ad.container = container;
        ad.eventListener = events;
        ad.load(activity, adData("adcolony", "app1_native1"));
        idle();
        assertTrue(ad.isReady());
        assertEquals(Arrays.asList("onAdLoaded"), events.names);

        // attachView adds the ad as the container's only child and paints the container with
        // AdSettings.nativeBackgroundColor.
        ad.attachView();
        assertEquals(1, container.getChildCount());
        assertEquals(AdSettings.nativeBackgroundColor, ((ColorDrawable) container.getBackground()).getColor());

        ad.destroy();
        assertEquals(0, container.getChildCount());
        assertFalse(ad.isReady());
    }

    @Test
    public void adColonyRewardedVideoRewardsTheCallerOnClose() {
        RewardedAdBase video = AdColonyRewardedProvider.getInstance();
        // The listener is set before load so that onAdLoaded is recorded; show then receives the
        // same recorder.
        video.listener = events;
        video.load(adData("adcolony", "app1_video1"));
        idle();
        assertTrue(video.isReady());

        video.show(events);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // onRewarded comes before onAdClosed because dismissing the dialog hands out the reward
        // first.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onRewarded", "onAdClosed"), events.names);
    }
}
