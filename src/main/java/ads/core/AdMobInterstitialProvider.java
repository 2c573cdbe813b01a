/*
 * Singleton that loads and shows a Google Mobile Ads InterstitialAd. load() ignores calls while
 * loading and otherwise stores the data. configureAndRequest() then creates the InterstitialAd
 * once, with the data's unit id and an AdMobInterstitialCallback, and builds and sends a request.
 * The callback sets loaded and loading, and isReady() requires both a created ad and loaded.
 * show() stores the listener the callback reports to and shows the ad. release() drops the ad, so
 * the next load creates a new one.
 */
package ads.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.gameone.one.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialProvider extends AdInterstitialBase {
    private static AdMobInterstitialProvider INSTANCE = new AdMobInterstitialProvider();
    InterstitialEventListener listener;
    boolean loaded;
    boolean loading;
    private int retryLimit = 3;
    private InterstitialAd ad;
    private AdRequest request;

    private AdMobInterstitialProvider() {
    }


    public static AdInterstitialBase getInstance() {
        return INSTANCE;
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        if (loading) {
            return;
        }

        if (data != null && !TextUtils.isEmpty(data.adId)) {
            this.data = data;
            try {
                this.configureAndRequest();
            } catch (Exception e) {
                AdLogger.error(e);
            }
        } else {
            AdLogger.log("admob", AdConstants.INTERSTITIAL, "id is null!");
        }
    }

    private void configureAndRequest() {
        // The ad object is built only on the first load or after release(). Its unit id is then
        // fixed, so a later adId is not applied until release().
        if (ad == null) {
            try {
                ad = new InterstitialAd(AdConstants.appContext);
                ad.setAdUnitId(data.adId);
                ad.setAdListener(this.createListener());
            } catch (Exception ignored) {
                // If creating the ad fails, loading is not raised and no request is sent, so the
                // next load() tries again.
                return;
            }
        }

        loading = true;

        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(AdSettings.testDeviceId)) {
            builder.addTestDevice(AdSettings.testDeviceId);
        }
        // Requests made with the family flag carry the is_designed_for_families extra and the
        // child-directed tag.
        if ( AdControlChecker.isEnabled(AdSettings.getInstance().getFamilyFlag()) ) {
            AdLogger.log("admob", AdConstants.INTERSTITIAL, "for family");
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
            request = builder.
                    addNetworkExtrasBundle(AdMobAdapter.class, extras).
                    tagForChildDirectedTreatment(true).build();
        } else {
            AdLogger.log("admob", AdConstants.INTERSTITIAL, "no family");
            request = builder.build();
        }

        // request is kept in a field, and each load overwrites it.
        ad.loadAd(request);
    }

    private AdListener createListener() {
        return new AdMobInterstitialCallback(this);
    }

    @Override
    public boolean isReady() {
        // Checking ad as well as loaded makes isReady() return false after release(), since
        // release() clears ad but not loaded.
        return this.ad != null && this.loaded;
    }

    @Override
    public String getPlatformName() {
        return "admob";
    }

    @Override
    public void show(InterstitialEventListener listener, String pos) {
        this.listener = listener;

        AdLogger.log("admob", AdConstants.INTERSTITIAL, "enter show");
        if (ad != null) {
            try {
                AdLogger.log("admob", AdConstants.INTERSTITIAL, "start show");
                ad.show();
            } catch (Exception e) {
                AdLogger.error("admob show interstitial error!", e);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "finish");
        ad = null;
    }
}
