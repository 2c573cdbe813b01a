/*
 * Turns the repository's interstitial entries into shared provider singletons. reload starts
 * loading every configured entry on its provider, and hasAd asks the provider behind a page's
 * current entry whether it is ready.
 */
package ads.core;

import com.gameone.one.model.AdData;

/**
 * Maps network names to their interstitial providers and loads the configured interstitials.
 */
class AdCache {
	static AdInterstitialBase getProvider(String name, String page) {
		if ("admob".equals(name)) {
			return AdMobInterstitialProvider.getInstance();
		} else if ("adcolony".equals(name)) {
			return AdColonyInterstitialProvider.getInstance();
		} else if ("self".equals(name)) {
			return SelfAdProvider.getInstance();
		}
		// Unknown names and a null name give null, which both callers skip.
		return null;
	}

	/**
	 * True when the provider of the page's current interstitial entry is ready.
	 */
	static boolean hasAd(String page) {
		AdData data = AdDataRepository.getInstance().getAdData(AdConstants.TYPE_INTERSTITIAL, page);
		if (data == null) {
			return false;
		}
		AdInterstitialBase provider = getProvider(data.name, page);
		return provider != null && provider.isReady();
	}

	static void reload() {
		for (AdData data : AdDataRepository.getInstance().getAllAdData(AdConstants.TYPE_INTERSTITIAL)) {
			// No page is passed, so each entry loaded here carries a null page.
			AdInterstitialBase provider = getProvider(data.name, null);
			if (provider != null) {
				provider.load(data);
			}
		}
	}
}
