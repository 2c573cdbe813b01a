// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
// this project calls. AdView and InterstitialAd fill a request when the ad unit id looks like
// "ca-app-pub-...", else fail with code 1; answers are posted to the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
