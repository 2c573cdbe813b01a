/*
 * Singleton that loads and shows an AdColony rewarded video through the interstitial API. load()
 * ignores calls while loading. Otherwise configureAndRequest() registers the reward listener,
 * parses the ad id into app and zone ids, configures the SDK and requests an ad.
 * AdColonyVideoCallback handles fill and playback events, and AdColonyRewardCallback handles the
 * reward. The ready flag, set on fill and cleared on show, tracks whether a filled ad can be
 * played.
 */
package ads.core;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyRewardListener;
import com.gameone.one.SDKAgent;
import com.gameone.one.model.AdData;

public class AdColonyRewardedProvider extends RewardedAdBase {
    private static AdColonyRewardedProvider INSTANCE = new AdColonyRewardedProvider();
    /**
     * Two listeners both point back at this provider: adListener receives fill and playback
     * events, and rewardListener receives the reward result.
     */
    AdColonyInterstitialListener adListener = new AdColonyVideoCallback(this);
    AdColonyRewardListener rewardListener = new AdColonyRewardCallback(this);
    AdColonyInterstitial ad;
    boolean ready;
    boolean loading;
    String appId = "";
    String zoneId = "";

    private AdColonyRewardedProvider() {
    }

    public static AdColonyRewardedProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        if (loading) {
            return;
        }

        if (data != null && !TextUtils.isEmpty(data.adId)) {
            this.configureAndRequest();
        } else {
            AdLogger.log("adcolony", AdConstants.VIDEO, "id is null!");
        }
    }

    private void configureAndRequest() {
        String[] ids;
        try {
            // loading is raised before any SDK call, so the catch below must lower it if any step
            // throws.
            loading = true;
            // The reward listener is registered before configure and request so that rewards from
            // this ad reach AdColonyRewardCallback.
            AdColony.setRewardListener(rewardListener);
            // the ad id holds "<appId>_<zoneId>"
            ids = data.adId.split("_");
            if (ids != null && ids.length == 2) {
                this.appId = ids[0];
                this.zoneId = ids[1];
            }
            AdColony.configure(SDKAgent.currentActivity, appId, new String[]{zoneId});
            AdColony.requestInterstitial(zoneId, adListener);
        } catch (Exception e) {
            // A thrown exception clears loading and is reported to the current listener as a load
            // failure.
            loading = false;
            AdLogger.error("init video failed!", e);
            if (listener != null) {
                listener.onAdLoadFailed(data);
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getPlatformName() {
        return "adcolony";
    }

    @Override
    public void show(RewardListener listener) {
        // The listener is stored first so that both the video and reward callbacks report to it.
        this.listener = listener;
        if (ad != null) {
            try {
                ad.show();
                // ready is cleared right after show() so that isReady() does not offer the played
                // ad again. The ad itself stays referenced.
                ready = false;
            } catch (Exception e) {
                AdLogger.error("Show Video Error! video=adcolony", e);
            }
        }
    }
}
