/*
 * Singleton that loads an AdColony native ad view at medium-rectangle size and places it in the
 * container held by NativeAdBase. load() skips while loading; otherwise configureAndRequest()
 * parses the ad id, configures the SDK and requests the view. AdColonyNativeCallback stores the
 * result in nativeView and sets loaded. attachView() then inserts that view into the container.
 * pause() and resume() pass lifecycle calls through to the view, and destroy() detaches and
 * destroys it.
 */
package ads.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.gameone.one.SDKAgent;
import com.gameone.one.model.AdData;

public class AdColonyNativeProvider extends NativeAdBase {
    private static AdColonyNativeProvider INSTANCE = new AdColonyNativeProvider();
    AdColonyNativeAdViewListener listener = new AdColonyNativeCallback(this);
    AdColonyNativeAdView nativeView;
    private String appId = "";
    private String zoneId = "";

    private AdColonyNativeProvider() {
    }

    public static NativeAdBase getInstance() {
        return INSTANCE;
    }

    @Override
    public void load(Context context, AdData data) {
        super.load(context, data);
        if (loading) {
            return;
        }

        if (data != null && !TextUtils.isEmpty(data.adId)) {
            try {
                this.configureAndRequest();
            } catch (Exception e) {
                AdLogger.error("admob native load error!", e);
            }
        } else {
            AdLogger.log("adcolony", AdConstants.NATIVE, "id is null!");
        }
    }

    private void configureAndRequest() {
        String[] ids;
        // the ad id holds "<appId>_<zoneId>"
        ids = data.adId.split("_");
        // Ids with anything other than exactly one underscore leave appId and zoneId at their
        // previous values, which start empty.
        if (ids != null && ids.length == 2) {
            this.appId = ids[0];
            this.zoneId = ids[1];
        }
        AdColony.configure(SDKAgent.getCurrentActivity(), appId, new String[]{zoneId});
        AdColony.requestNativeAdView(zoneId, listener, AdColonyAdSize.MEDIUM_RECTANGLE);
        // loading is raised only after the request call. An exception from configure or
        // requestNativeAdView therefore leaves it unchanged and propagates to load(), which logs
        // it.
        loading = true;
    }

    @Override
    public void attachView() {
        // Does nothing until both a container and a filled view exist, so a call made before the
        // fill callback has no effect.
        if (container != null && nativeView != null) {
            // Clearing the container first means it holds only this ad view, even after repeated
            // attachView() calls.
            container.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // WRAP_CONTENT with CENTER_HORIZONTAL keeps the view at its own size, centred across
            // the container's width.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.addView(nativeView, params);

            container.setBackgroundColor(AdSettings.nativeBackgroundColor);
            // FOCUS_BLOCK_DESCENDANTS stops the ad view and its children from taking focus.
            container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public String getPlatformName() {
        return "adcolony";
    }

    @Override
    public void pause() {
        if (nativeView != null) {
            try {
                nativeView.pause();
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
    }

    @Override
    public void resume() {
        if (nativeView != null) {
            try {
                nativeView.resume();
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
    }

    @Override
    public void destroy() {
        if (nativeView != null) {
            try {
                // The view leaves the container, if one is set, before it is destroyed. loaded is
                // cleared even when no view exists.
                if (container != null) {
                    container.removeView(nativeView);
                }
                nativeView.destroy();
                nativeView = null;
            } catch (Exception e) {
                AdLogger.error(e);
            }
        }
        loaded = false;
    }
}
