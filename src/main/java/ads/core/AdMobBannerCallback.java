/*
 * Maps Google Mobile Ads banner events onto AdMobBannerProvider. Load success and failure set the
 * provider's loaded and loading flags. Every event is forwarded to its BannerListener, with the
 * provider's data, when that listener is non-null. Opening and closing change no flags.
 */
package ads.core;

import com.google.android.gms.ads.AdListener;

class AdMobBannerCallback extends AdListener {
    final AdMobBannerProvider owner;

    AdMobBannerCallback(AdMobBannerProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onAdOpened() {
        AdLogger.log("admob", AdConstants.BANNER, "opended");
        if (owner.listener != null) {
            owner.listener.onAdShown(owner.data);
        }
    }

    @Override
    public void onAdLoaded() {
        AdLogger.log("admob", AdConstants.BANNER, "load success");
        // Setting loaded and clearing loading together lets isReady() return true and lets the
        // next load() request a refresh on the same view.
        owner.loaded = true;
        owner.loading = false;
        if (owner.listener != null) {
            owner.listener.onAdLoaded(owner.data);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failure clears loaded and loading, so a later load() requests again, and is reported
        // with the owner's current data.
        AdLogger.log("admob", AdConstants.BANNER, "load failed errorCode=" + errorCode);
        owner.loaded = false;
        owner.loading = false;
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(owner.data);
        }
    }

    @Override
    public void onAdClosed() {
        AdLogger.log("admob", AdConstants.BANNER, "closed");
        if (owner.listener != null) {
            owner.listener.onAdClosed(owner.data);
        }
    }
}
