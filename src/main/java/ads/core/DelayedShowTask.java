/*
 * Posted with a delay to show the current provider's ad with a fresh relay, then report it shown;
 * provider and adData are read when it runs, and failures are only logged.
 */
package ads.core;

class DelayedShowTask implements Runnable {
	final InterstitialManager owner;

	final String page;

	DelayedShowTask(InterstitialManager owner, String page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void run() {
		try {
			this.owner.adProvider.show(this.owner.createListener(), this.page);
			this.owner.notifyAdShown(this.owner.adData);
		} catch (Exception e) {
			AdLogger.error("showInterstitial e", e);
		}
	}
}
