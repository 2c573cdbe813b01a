/*
 * Maps Google Mobile Ads interstitial events onto AdMobInterstitialProvider. It sets the
 * provider's loaded and loading flags and forwards each event to its InterstitialEventListener,
 * with the provider's data, when that listener is non-null. Load success sets loaded; failure and
 * close clear it. Leaving the app is reported as a click.
 */
package ads.core;

import com.google.android.gms.ads.AdListener;

class AdMobInterstitialCallback extends AdListener {
    final AdMobInterstitialProvider owner;

    AdMobInterstitialCallback(AdMobInterstitialProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "close");
        // Clearing loaded on close keeps isReady() false after the ad has been shown, until
        // another load succeeds.
        owner.loaded = false;
        if (owner.listener != null) {
            owner.listener.onAdClosed(owner.data);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failure clears loaded and loading, so a later load() requests again, and is reported
        // with the owner's current data.
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "load failed errorCode=" + errorCode);
        owner.loaded = false;
        owner.loading = false;
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(owner.data);
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "click");
        if (owner.listener != null) {
            owner.listener.onAdClicked(owner.data);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "load success");
        // Both flags change together: isReady() needs loaded, and load() needs loading to be false
        // before it will request again.
        owner.loaded = true;
        owner.loading = false;
        if (owner.listener != null) {
            owner.listener.onAdLoaded(owner.data);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdLogger.log("admob", AdConstants.INTERSTITIAL, "show");
        if (owner.listener != null) {
            owner.listener.onAdShown(owner.data);
        }
    }
}
