/*
 * Translates AdColony interstitial SDK events into state on the owning
 * AdColonyInterstitialProvider and into calls on its InterstitialEventListener. Each callback
 * writes loading, loaded or ad directly into the provider's package-private fields. It then
 * forwards to the listener only when that listener is non-null; show() is where the provider
 * assigns it. A fill stores the ad and sets loaded. No-fill, leaving the app and close clear
 * loaded. Expiry clears loaded and sends a new request with the provider's own adListener, so the
 * result comes back to this same callback.
 */
package ads.core;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyInterstitialCallback extends AdColonyInterstitialListener {
    final AdColonyInterstitialProvider owner;

    AdColonyInterstitialCallback(AdColonyInterstitialProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        super.onRequestNotFilled(zone);
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "load failed errorCode=Not Filled");
        // Clearing loading lets the provider's next load() send a new request instead of returning
        // early.
        owner.loading = false;
        owner.loaded = false;
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(owner.data);
        }
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        super.onLeftApplication(ad);
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "left application");
        // Leaving the app is reported to the listener as a click, and the ad no longer counts as
        // ready, so isReady() turns false.
        owner.loaded = false;
        if (owner.listener != null) {
            owner.listener.onAdClicked(owner.data);
        }
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        super.onExpiring(ad);
        owner.loaded = false;
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "ad expiring, reload");
        // This reload calls the SDK directly rather than the provider's load(), so loading is not
        // raised for it. Its fill or no-fill result still arrives in this class.
        AdColony.requestInterstitial(owner.zoneId, owner.adListener);
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        // The filled ad is kept so that show() can call ad.show() on it.
        owner.ad = ad;
        owner.loading = false;
        owner.loaded = true;
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "load success");
        if (owner.listener != null) {
            owner.listener.onAdLoaded(owner.data);
        }
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        super.onOpened(ad);
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "show");
        if (owner.listener != null) {
            owner.listener.onAdShown(owner.data);
        }
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        super.onClicked(ad);
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "click");
        if (owner.listener != null) {
            owner.listener.onAdClicked(owner.data);
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        super.onClosed(ad);
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "close");
        owner.loaded = false;
        if (owner.listener != null) {
            owner.listener.onAdClosed(owner.data);
        }
    }
}
