// Stand-in for the AdColony SDK, which no registry here serves: only the members that this
// project calls. A request is filled only for a zone that was configured under a non-empty app
// id and an activity; answers are posted to the main looper. A filled interstitial that is not
// shown within an hour expires.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class AdColony {
    /** How long a filled interstitial may wait for show() before it expires. */
    static final long EXPIRY_MILLIS = 60 * 60 * 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Activity activity;
    private static String appId;
    private static final Set<String> zones = new HashSet<>();
    private static final Set<String> rewardedZones = new HashSet<>();
    private static AdColonyRewardListener rewardListener;

    /**
     * Zones configured while a reward listener is set are rewarded zones.
     */
    public static synchronized boolean configure(Activity activity, String appId, String... zoneIds) {
        AdColony.activity = activity;
        AdColony.appId = appId;
        for (String zone : zoneIds) {
            zones.add(zone);
            // Unlike here, the real SDK takes a zone's rewarded state from that zone's own
            // settings, not from whether a reward listener was set before configure.
            if (rewardListener != null) {
                rewardedZones.add(zone);
            }
        }
        return activity != null && !TextUtils.isEmpty(appId);
    }

    public static synchronized void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        final boolean fill = canFill(zoneId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    final AdColonyInterstitial ad = new AdColonyInterstitial(activity, zoneId, listener);
                    listener.onRequestFilled(ad);
                    MAIN.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ad.shown) {
                                listener.onExpiring(ad);
                            }
                        }
                    }, EXPIRY_MILLIS);
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
        // Always true here, even when the request cannot fill; the real SDK returns false for a
        // request made before AdColony is configured.
        return true;
    }

    public static boolean requestNativeAdView(final String zoneId, final AdColonyNativeAdViewListener listener,
            final AdColonyAdSize size) {
        final boolean fill = canFill(zoneId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    listener.onRequestFilled(new AdColonyNativeAdView(activity, size, listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                }
            }
        });
        return true;
    }

    private static synchronized boolean canFill(String zoneId) {
        return activity != null && !TextUtils.isEmpty(appId) && zones.contains(zoneId);
    }

    static synchronized AdColonyRewardListener rewardListenerFor(String zoneId) {
        return rewardedZones.contains(zoneId) ? rewardListener : null;
    }
}
