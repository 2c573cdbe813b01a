package ads.core;

import com.google.android.gms.ads.AdListener;

/**
 * Maps AdMob interstitial events onto the owner's flags and its InterstitialEventListener.
 */
class AdMobInterstitialCallback extends AdListener {
    final AdMobInterstitialProvider owner;

    AdMobInterstitialCallback(AdMobInterstitialProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        // After closing, the ad is spent. A new load() must run before isReady is true again.
        super.onAdClosed();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "close");
        ((AdMobInterstitialProvider)owner).loaded = false;
        if (((AdMobInterstitialProvider)owner).listener != null) {
            ((AdMobInterstitialProvider)owner).listener.onAdClosed(((AdMobInterstitialProvider)owner).data);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failure clears loaded and loading, so a later load() requests again, and is reported
        // with the owner's current data.
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "load failed errorCode=" + errorCode);
        ((AdMobInterstitialProvider)owner).loaded = false;
        ((AdMobInterstitialProvider)owner).loading = false;
        if (((AdMobInterstitialProvider)owner).listener != null) {
            ((AdMobInterstitialProvider)owner).listener.onAdLoadFailed(((AdMobInterstitialProvider)owner).data);
        }
    }

    @Override
    public void onAdLeftApplication() {
        // Leaving the application is reported to the listener as a click.
        super.onAdLeftApplication();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "click");
        if (((AdMobInterstitialProvider)owner).listener != null) {
            ((AdMobInterstitialProvider)owner).listener.onAdClicked(((AdMobInterstitialProvider)owner).data);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The flags change before the listener is told, so isReady is true inside onAdLoaded.
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "load success");
        ((AdMobInterstitialProvider)owner).loaded = true;
        ((AdMobInterstitialProvider)owner).loading = false;
        if (((AdMobInterstitialProvider)owner).listener != null) {
            ((AdMobInterstitialProvider)owner).listener.onAdLoaded(((AdMobInterstitialProvider)owner).data);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "show");
        if (((AdMobInterstitialProvider)owner).listener != null) {
            ((AdMobInterstitialProvider)owner).listener.onAdShown(((AdMobInterstitialProvider)owner).data);
        }
    }
}
