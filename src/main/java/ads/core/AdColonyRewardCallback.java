/*
 * Receives AdColony reward results and forwards only successful ones to the rewarded provider's
 * listener as onRewarded, with the provider's current data. An unsuccessful reward produces no
 * call and no log.
 */
package ads.core;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

class AdColonyRewardCallback implements AdColonyRewardListener {
    final AdColonyRewardedProvider owner;

    AdColonyRewardCallback(AdColonyRewardedProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        if (reward.success()) {
            AdLogger.log("adcolony", AdConstants.VIDEO, "onReward");
            if (owner.listener != null) {
                owner.listener.onRewarded(owner.data);
            }
        }
    }
}
