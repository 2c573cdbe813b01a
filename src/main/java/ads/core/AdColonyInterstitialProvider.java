/*
 * Singleton that loads and shows one AdColony interstitial for an AdData entry. load() drops calls
 * while a request is pending. Otherwise configureAndRequest() splits the ad id into app and zone
 * ids, configures the SDK with the current activity and requests an interstitial. Results arrive
 * at AdColonyInterstitialCallback, which writes ad, loading and loaded back into these fields.
 * show() stores the listener those callbacks report to and plays the stored ad, and release()
 * drops it.
 */
package ads.core;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.gameone.one.SDKAgent;
import com.gameone.one.model.AdData;

public class AdColonyInterstitialProvider extends AdInterstitialBase {
    /**
     * Created eagerly when the class loads, and getInstance() returns this one object, so every
     * caller shares the same flags and ad.
     */
    private static AdColonyInterstitialProvider INSTANCE = new AdColonyInterstitialProvider();
    public boolean loaded;
    AdColonyInterstitial ad;
    boolean loading;
    String zoneId = "";
    InterstitialEventListener listener;
    /**
     * The callback holds this provider as its owner and exists before any request is made, since
     * it is built during field initialisation.
     */
    AdColonyInterstitialListener adListener = new AdColonyInterstitialCallback(this);
    private String appId = "";

    private AdColonyInterstitialProvider() {
    }


    public static AdColonyInterstitialProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public void load(AdData data) {
        super.load(data);
        // No second request goes out while one is in flight. The fill or no-fill callback, or a
        // request that throws, clears loading.
        if (loading) {
            return;
        }

        if (data != null && !TextUtils.isEmpty(data.adId)) {
            try {
                this.configureAndRequest();
            } catch (Exception e) {
                AdLogger.error(e);
            }
        } else {
            AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "id is null!");
        }
    }

    private void configureAndRequest() {
        String[] ids;
        try {
            // the ad id holds "<appId>_<zoneId>"
            ids = data.adId.split("_");
            // An id that does not split into exactly two parts keeps the previous appId and
            // zoneId, which start empty. For example, "a_b_c" yields three parts and is ignored.
            if (ids != null && ids.length == 2) {
                this.appId = ids[0];
                this.zoneId = ids[1];
            }
            AdColony.configure(SDKAgent.getCurrentActivity(), this.appId,
                    new String[]{this.zoneId});

            // loading is raised only after configure() has returned. If either SDK call throws,
            // the catch below resets it.
            loading = true;
            AdColony.requestInterstitial(zoneId, adListener);
        } catch (Exception e) {
            loading = false;
            AdLogger.error(e);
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
    public void show(InterstitialEventListener listener, String pos) {
        // The listener is stored before the null check, so callbacks from this show and from later
        // loads report to it even when no ad is available.
        this.listener = listener;
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "enter show");
        if (ad != null) {
            try {
                AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "start show");
                ad.show();
                // loaded is cleared right after show() returns so that isReady() cannot offer the
                // same ad twice. The ad reference itself stays set until release().
                loaded = false;
            } catch (Exception e) {
                AdLogger.error("adcolony show interstitial error!", e);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        AdLogger.log("adcolony", AdConstants.INTERSTITIAL, "finish");
        ad = null;
    }
}
