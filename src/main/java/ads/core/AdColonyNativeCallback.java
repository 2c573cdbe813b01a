/*
 * Receives AdColony native ad view events and keeps AdColonyNativeProvider's loaded, loading and
 * nativeView fields in step. Load, failure, close and click events are forwarded to the provider's
 * eventListener when it is non-null. A fill stores the view for attachView() to insert and sets
 * loaded. No-fill, open and close clear both flags. Open and leaving the app are not forwarded to
 * the listener.
 */
package ads.core;

import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyNativeCallback extends AdColonyNativeAdViewListener {
    final AdColonyNativeProvider owner;

    AdColonyNativeCallback(AdColonyNativeProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        super.onRequestNotFilled(zone);
        AdLogger.log("adcolony", AdConstants.NATIVE, "load failed errorCode=Not Filled");
        owner.loaded = false;
        owner.loading = false;
        if (owner.eventListener != null) {
            owner.eventListener.onAdLoadFailed(owner.data);
        }
    }

    @Override
    public void onLeftApplication(AdColonyNativeAdView ad) {
        super.onLeftApplication(ad);
    }

    @Override
    public void onOpened(AdColonyNativeAdView ad) {
        super.onOpened(ad);
        // Once opened, the view no longer counts as ready, so isReady() returns false until
        // another fill.
        owner.loaded = false;
        owner.loading = false;
        AdLogger.log("adcolony", AdConstants.NATIVE, "open");
    }

    @Override
    public void onClosed(AdColonyNativeAdView ad) {
        super.onClosed(ad);
        AdLogger.log("adcolony", AdConstants.NATIVE, "closed");
        owner.loaded = false;
        owner.loading = false;
        if (owner.eventListener != null) {
            owner.eventListener.onAdClosed(owner.data);
        }
    }

    @Override
    public void onClicked(AdColonyNativeAdView ad) {
        super.onClicked(ad);
        AdLogger.log("adcolony", AdConstants.NATIVE, "clicked");
        if (owner.eventListener != null) {
            owner.eventListener.onAdClicked(owner.data);
        }
    }

    @Override
    public void onRequestFilled(AdColonyNativeAdView ad) {
        // Storing the view here is what allows attachView() to add it to the container.
        owner.nativeView = ad;
        owner.loaded = true;
        owner.loading = false;
        AdLogger.log("adcolony", AdConstants.NATIVE, "load success");
        if (owner.eventListener != null) {
            owner.eventListener.onAdLoaded(owner.data);
        }
    }
}
