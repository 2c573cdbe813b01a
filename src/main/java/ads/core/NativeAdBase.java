/*
 * Base type for native ad providers. load only stores the ad data and ignores the context unless a
 * subclass overrides it. The public loading and loaded flags start false, and pause, resume and
 * destroy are left entirely to subclasses.
 */
package ads.core;

import android.content.Context;
import android.view.ViewGroup;

import com.gameone.one.model.AdData;

/**
 * A native ad network. The caller sets eventListener and the container that attachView() fills.
 */
public abstract class NativeAdBase {
    public AdData data;
    public boolean loading;
    public boolean loaded;
    public InterstitialEventListener eventListener;
    public ViewGroup container;

    public void load(Context context, AdData data) {
        this.data = data;
    }

    public abstract void attachView();

    public abstract boolean isReady();

    public abstract String getPlatformName();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
