/*
 * Base type for rewarded providers. load only stores the data, and show takes its own listener
 * besides the public listener field.
 */
package ads.core;

import com.gameone.one.model.AdData;

/**
 * A rewarded video network. The caller may set listener before load().
 */
public abstract class RewardedAdBase {
    public RewardListener listener;
    public AdData data;

    public void load(AdData data) {
        this.data = data;
    }

    public abstract boolean isReady();

    public abstract String getPlatformName();

    public abstract void show(RewardListener listener);
}
