/*
 * A single shared flag that onAdShown sets and onAdClosed clears; it reflects only the latest
 * call.
 */
package ads.core;

/**
 * Whether an ad of a network without its own close tracking is on screen.
 */
class AdNetworkHelper {
	private static AdNetworkHelper instance = new AdNetworkHelper();

	boolean showing;

	static AdNetworkHelper getInstance() {
		return instance;
	}

	void onAdShown() {
		showing = true;
	}

	void onAdClosed() {
		showing = false;
	}
}
