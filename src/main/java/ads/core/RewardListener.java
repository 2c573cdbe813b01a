/*
 * Rewarded providers report the reward through onRewarded, separately from the load, show, click
 * and close events.
 */
package ads.core;

import com.gameone.one.model.AdBase;

/**
 * Implemented by the caller of a rewarded video provider.
 */
public interface RewardListener {
    void onRewarded(AdBase adBase);

    void onAdLoaded(AdBase adBase);

    void onAdLoadFailed(AdBase adBase);

    void onAdShown(AdBase adBase);

    void onAdClosed(AdBase adBase);

    void onAdClicked(AdBase adBase);
}
