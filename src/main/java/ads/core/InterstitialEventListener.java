/*
 * Interstitial providers report each stage here; SelfAdProvider passes its AdData as the AdBase.
 */
package ads.core;

import com.gameone.one.model.AdBase;

/**
 * Events of one interstitial provider.
 */
public interface InterstitialEventListener {
    void onAdLoaded(AdBase adBase);

    void onAdLoadResult(AdBase adBase);

    void onAdShown(AdBase adBase);

    void onAdClosed(AdBase adBase);

    void onAdClicked(AdBase adBase);

    void onAdLoadFailed(AdBase adBase);
}
