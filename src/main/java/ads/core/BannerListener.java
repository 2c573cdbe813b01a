/*
 * Banner providers report load, load failure, show and close through these callbacks, passing the
 * ad as an AdBase.
 */
package ads.core;

import com.gameone.one.model.AdBase;

/**
 * Implemented by the caller of a banner provider.
 */
public interface BannerListener {
    void onAdLoaded(AdBase adBase);

    void onAdLoadFailed(AdBase adBase);

    void onAdShown(AdBase adBase);

    void onAdClosed(AdBase adBase);
}
