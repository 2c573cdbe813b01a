/*
 * Base type for banner providers: a subclass builds the banner view and reports readiness and its
 * network name, using the listener and ad data that load stores in the public fields.
 */
package ads.core;

import android.view.View;

import com.gameone.one.model.AdData;

/**
 * A banner network. load() keeps the caller's listener and the ad data.
 */
public abstract class AdBannerBase {
    public BannerListener listener;
    public AdData data;

    public void load(BannerListener listener, AdData data) {
        this.listener = listener;
        this.data = data;
    }

    public void destroy() {
    }

    public abstract View getView();

    public abstract boolean isReady();

    public abstract String getPlatformName();
}
