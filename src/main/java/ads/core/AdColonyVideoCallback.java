/*
 * Handles AdColony interstitial events for AdColonyRewardedProvider. It updates the provider's
 * loading, ready and ad fields and forwards load, show, close, click and failure events to its
 * listener when that listener is non-null. The reward itself arrives separately through
 * AdColonyRewardCallback. A fill sets ready; no-fill, expiry and leaving the app clear it.
 */
package ads.core;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.gameone.one.SDKAgent;

class AdColonyVideoCallback extends AdColonyInterstitialListener {
    final AdColonyRewardedProvider owner;

    AdColonyVideoCallback(AdColonyRewardedProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        owner.loading = false;
        owner.ready = true;
        // The ad is stored so that show() can play it; ready and ad are set together here.
        owner.ad = ad;
        AdLogger.log("adcolony", AdConstants.VIDEO, "cache success");
        if (owner.listener != null) {
            owner.listener.onAdLoaded(owner.data);
        }
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        super.onOpened(ad);
        AdLogger.log("adcolony", AdConstants.VIDEO, "show start");
        if (owner.listener != null) {
            owner.listener.onAdShown(owner.data);
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        super.onClosed(ad);
        AdLogger.log("adcolony", AdConstants.VIDEO, "close");
        if (owner.listener != null) {
            owner.listener.onAdClosed(owner.data);
        }
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        super.onClicked(ad);
        AdLogger.log("adcolony", AdConstants.VIDEO, "show click");
        if (owner.listener != null) {
            owner.listener.onAdClicked(owner.data);
        }
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        super.onRequestNotFilled(zone);
        owner.loading = false;
        // Clearing loading lets the provider's next load() send another request.
        owner.ready = false;
        AdLogger.log("adcolony", AdConstants.VIDEO, "error errorCode=Not Filled");
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(owner.data);
        }
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        super.onExpiring(ad);
        owner.ready = false;
        AdLogger.log("adcolony", AdConstants.VIDEO, "ad expiring, reload");
        // On expiry the SDK is configured again with the stored appId and zoneId. No interstitial
        // is requested here, so ready stays false until a later load() gets a fill.
        AdColony.configure(SDKAgent.getCurrentActivity(), owner.appId,
                new String[]{owner.zoneId});
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        super.onLeftApplication(ad);
        AdLogger.log("adcolony", AdConstants.VIDEO, "left application");
        owner.ready = false;
        if (owner.listener != null) {
            // Leaving the app is forwarded as a click and ends the ad's ready state.
            owner.listener.onAdClicked(owner.data);
        }
    }
}
