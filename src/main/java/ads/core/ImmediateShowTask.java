/*
 * Same as DelayedShowTask but posted without delay; provider and adData are read when it runs, and
 * a failure in show is logged and skips the shown report.
 */
package ads.core;

class ImmediateShowTask implements Runnable {
	final InterstitialManager owner;

	final String page;

	ImmediateShowTask(InterstitialManager owner, String page) {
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
