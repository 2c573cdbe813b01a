/*
 * Builds and reloads a Google Mobile Ads AdView banner. load() skips while a request is pending.
 * Otherwise it keeps the listener and data, creates the view on first use, and sends a new
 * request; the view gets the unit id, a size chosen from AdSettings.bannerType and an
 * AdMobBannerCallback. requestAd() adds a test device and family-directed extras as configured,
 * and the callback sets loaded and loading. getView() exposes the view for the caller to place,
 * and destroy() tears it down.
 */
package ads.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gameone.one.model.AdData;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Singleton AdMob banner. One AdView is built on the first valid load and reused for every later
 * request until destroy().
 */
public class AdMobBannerProvider extends AdBannerBase {
    private static AdMobBannerProvider INSTANCE = new AdMobBannerProvider();

    private AdView bannerView;

    boolean loaded;
    boolean loading;

    private int retryLimit = 3;

    private AdMobBannerProvider() {
    }

    public static AdBannerBase getInstance() {
        return INSTANCE;
    }

    @Override
    public void load(BannerListener listener, AdData data) {
        super.load(listener, data);

        if (loading) {
            return;
        }

        // With an empty id nothing is stored, so listener and data keep the values from an earlier
        // call.
        if (data != null && !TextUtils.isEmpty(data.adId)) {
            this.listener = listener;
            this.data = data;

            try {
                // The unit id and size are fixed when the view is created. Later loads with a
                // different adId still request the first unit until destroy().
                if (bannerView == null) {
                    bannerView = new AdView(AdConstants.appContext);
                    bannerView.setAdUnitId(data.adId);
                    
                    // A bannerType of 0 picks the fixed BANNER size; any other value picks
                    // SMART_BANNER.
                    if (AdSettings.getInstance().bannerType == 0)
                        bannerView.setAdSize(AdSize.BANNER);
                    else
                        bannerView.setAdSize(AdSize.SMART_BANNER);
                    
                    bannerView.setAdListener(this.createListener());
                }

                this.requestAd();
            } catch (Exception e) {
                AdLogger.error("admob banner error!", e);
            }
        } else {
            AdLogger.log("admob", AdConstants.BANNER, "id is null!");
        }
    }

    private void requestAd() {
        loading = true;

        AdRequest request;
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!TextUtils.isEmpty(AdSettings.testDeviceId)) {
            builder.addTestDevice(AdSettings.testDeviceId);
        }

        // When the family flag is enabled, the request carries the is_designed_for_families extra
        // for the AdMob adapter and is tagged for child-directed treatment. Otherwise a plain
        // request is built.
        if (AdControlChecker.isEnabled(AdSettings.getInstance().getFamilyFlag()) ) {
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
            request = builder.
                    addNetworkExtrasBundle(AdMobAdapter.class, extras).
                    tagForChildDirectedTreatment(true).build();
        } else {
            request = builder.build();
        }

        bannerView.loadAd(request);
    }

    private AdListener createListener() {
        return new AdMobBannerCallback(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            bannerView.destroy();
            // The destroyed view and its pending request are dropped, so the next load builds a
            // new view.
            bannerView = null;
            loaded = false;
            loading = false;
        }
    }

    @Override
    public View getView() {
        // Null before the first valid load and after destroy().
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public String getPlatformName() {
        return "admob";
    }
}
