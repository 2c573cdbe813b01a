/*
 * A Runnable that shows the owner's current provider for a page and, only if show returns
 * normally, passes the owner's adData to notifyAdShown.
 */
package ads.core;

class ShowWithModeTask implements Runnable {
	final InterstitialManager owner;
	final InterstitialEventListener callback;
	final String page;

	ShowWithModeTask(InterstitialManager owner, InterstitialEventListener callback, String page) {
		this.owner = owner;
		this.callback = callback;
		this.page = page;
	}

	@Override
	public void run() {
		try {
			// adProvider is read at run time. If it is null, this throws, the error is only
			// logged, and adShown is never sent.
			this.owner.adProvider.show(callback, page);
			// adData is also read at run time, so it is whatever the owner holds at that moment.
			this.owner.notifyAdShown(this.owner.adData);
		} catch (Exception e) {
			AdLogger.error("showInterstitial e", e);
		}
	}
}
