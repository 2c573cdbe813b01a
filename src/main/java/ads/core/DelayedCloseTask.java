/*
 * Runs 8000 ms after a home-page show; if homeScheduled is still set, nothing closed the ad, so it
 * closes it, reports the close and reloads the cache.
 */
package ads.core;

class DelayedCloseTask implements Runnable {
	final InterstitialManager owner;

	DelayedCloseTask(InterstitialManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.homeScheduled) {
				owner.closeCurrentAd();
				owner.notifyAdClosed(owner.adData);
				InterstitialManager.getInstance().resetAds();
			}
		} catch (Exception e) {
			AdLogger.error("showInterstitial e", e);
		}
	}
}
