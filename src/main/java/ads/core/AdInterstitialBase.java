/*
 * Base type for interstitial providers. close and onDestroy both route to release, which does
 * nothing unless a subclass overrides it, so overriding release covers both paths. onResume and
 * onPause are empty hooks.
 */
package ads.core;

import android.content.Context;

import com.gameone.one.model.AdData;

/**
 * An interstitial network. load() keeps the ad data; close() and onDestroy() release the ad.
 */
public abstract class AdInterstitialBase {
    public AdData data;

    public void load(AdData data) {
        this.data = data;
    }

    public abstract boolean isReady();

    public abstract String getPlatformName();

    public abstract void show(InterstitialEventListener listener, String page);

    public void release() {
    }

    public void close() {
        release();
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy(Context context) {
        release();
    }
}
