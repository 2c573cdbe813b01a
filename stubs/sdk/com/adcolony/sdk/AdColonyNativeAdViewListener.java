// Stand-in for the AdColony SDK's native ad view listener (see AdColony.java).
package com.adcolony.sdk;

public abstract class AdColonyNativeAdViewListener {
    public abstract void onRequestFilled(AdColonyNativeAdView ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyNativeAdView ad) {
    }

    public void onClosed(AdColonyNativeAdView ad) {
    }

    public void onClicked(AdColonyNativeAdView ad) {
    }

    public void onLeftApplication(AdColonyNativeAdView ad) {
    }
}
