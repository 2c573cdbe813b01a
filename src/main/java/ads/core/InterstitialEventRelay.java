/*
 * Receives provider events for one show and forwards them to InterstitialManager, which posts them
 * to its listener on the main thread. Load results pass only while the manager has no current
 * provider. Show and close toggle AdSettings.fullScreenShowing, pause or resume PlaybackTimer and
 * record the show time isCoolingDown measures from; a close also clears the manager and reloads
 * the cache.
 */
package ads.core;

import com.gameone.one.model.AdBase;

class InterstitialEventRelay implements InterstitialEventListener {
	final InterstitialManager owner;
	
	InterstitialEventRelay(InterstitialManager owner) {
		this.owner = owner;
	}

	@Override
	public void onAdLoaded(AdBase adBase) {
		owner.notifyAdLoaded(adBase);
	}

	@Override
	public void onAdLoadResult(AdBase adBase) {
		// A non-null ad counts as loaded and a null one as no fill.
		if (this.owner.adProvider == null) {
			if (adBase != null) {
				owner.notifyAdLoaded(adBase);
			} else {
				owner.notifyNoAdFound(adBase);
			}
		}
	}

	@Override
	public void onAdLoadFailed(AdBase adBase) {
		// Like a null load result: reported as noAdFound only while no provider is current.
		if (this.owner.adProvider == null) {
			owner.notifyNoAdFound(adBase);
		}
	}

	@Override
	public void onAdShown(AdBase adBase) {
		if (AdSettings.getInstance().playbackMode == 1) {
			PlaybackTimer.getInstance().pause();
		}
		AdSettings.getInstance().fullScreenShowing = true;
		this.owner.lastShownTime = System.currentTimeMillis();

		if (this.owner.adProvider instanceof AvocarrotAdNetwork) {
			AdNetworkHelper.getInstance().onAdShown();
			PlaybackTimer.getInstance().pause();
		}
	}

	@Override
	public void onAdClosed(AdBase adBase) {
		try {
			if (AdSettings.getInstance().playbackMode == 1) {
				PlaybackTimer.getInstance().resume();
			}
			AdSettings.getInstance().fullScreenShowing = false;
			this.owner.closeCurrentAd();

			// This check runs before notifyAdClosed, which sets adProvider to null, so it must
			// stay ahead of that call.
			if (this.owner.adProvider instanceof AvocarrotAdNetwork) {
				AdNetworkHelper.getInstance().onAdClosed();
				PlaybackTimer.getInstance().resume();
			}

			this.owner.notifyAdClosed(this.owner.adData);
			InterstitialManager.getInstance().resetAds();
		} catch (Exception e) {
			AdLogger.error("onInterstitialClosed e", e);
		}
	}

	@Override
	public void onAdClicked(AdBase adBase) {
		// For this provider type a click is handled like a close: the helper is told the ad closed
		// and the timer resumes.
		if (this.owner.adProvider instanceof AvocarrotAdNetwork) {
			AdNetworkHelper.getInstance().onAdClosed();
			PlaybackTimer.getInstance().resume();
		}

		this.owner.notifyAdClicked(adBase);
	}
}
