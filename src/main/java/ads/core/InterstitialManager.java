/*
 * Singleton that decides whether and which interstitial to show for a page, takes a provider from
 * AdCache with a self-ad fallback, and posts the show onto a main-looper Handler. Its entry points
 * are showAd, showAdWithMode, and showAdAtPositionWithDelay with its two-step startpos protocol.
 * The fields page, listener, adData and adProvider persist between calls and are shared with the
 * task and notifier classes, which read them when they run. Provider events come back through
 * InterstitialEventRelay; notifyAdClosed clears adProvider and homeScheduled, while lastShownTime
 * and pageShowCounts drive the cooldown and per-page interval checks.
 */
package ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gameone.one.AdListener;
import com.gameone.one.model.AdBase;
import com.gameone.one.model.AdData;
import com.gameone.one.model.SelfAdData;

import java.util.HashMap;
import java.util.Map;

public class InterstitialManager {
	private static InterstitialManager instance = new InterstitialManager();

	/**
	 * Main-looper handler, so every show and listener callback runs on the UI thread whatever
	 * thread the show methods are called from.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private String page;
	/**
	 * listener, adData and adProvider are package-private because the notifier and task classes
	 * read them when they run, not when they are posted.
	 */
	AdListener listener;
	AdData adData;
	AdInterstitialBase adProvider;
	/**
	 * Set by the relay when an ad is shown; 0 means never shown, which lets the first cooldown
	 * check pass.
	 */
	long lastShownTime = 0;
	/**
	 * Recomputed on each isCoolingDown call from the configured interval seconds.
	 */
	private int gapMillis = -1;
	/**
	 * Per-page visit counter used by canShowOnPage; a page with no entry counts as 1.
	 */
	private Map<String, Integer> pageShowCounts = new HashMap<>();
	private boolean adShowing;
	/**
	 * True while a home-page auto close is scheduled; DelayedCloseTask acts only while it is still
	 * set.
	 */
	boolean homeScheduled;
	/**
	 * Links the startpos 1 and startpos 2 calls of showAdAtPositionWithDelay.
	 */
	private boolean pendingShow;

	public static InterstitialManager getInstance() {
		return instance;
	}

	/**
	 * Each call makes a new relay bound to this manager.
	 */
	final InterstitialEventListener createListener() {
		return new InterstitialEventRelay(this);
	}

	public void showAd(Context context, String page, AdListener listener) {
		this.page = page;
		this.listener = listener;

		// When controlled, noAdFound is posted with the adData left by an earlier call, which may
		// be null.
		if (AdSettings.getInstance().getCtrlConfig() != null && AdControlChecker.isControlled(AdSettings.getInstance().getCtrlConfig(), AdConstants.TYPE_INTERSTITIAL, page, null)) {
			notifyNoAdFound(adData);
			AdLogger.log("Ctrl is done!");
			return;
		}
		adData = AdDataRepository.getInstance().getAdData(AdConstants.TYPE_INTERSTITIAL, page);

		if (adData != null) {
			InterstitialEventListener eventListener = this.createListener();
			adProvider = AdCache.getProvider(adData.name, page);
			// A missing or unready provider falls back to the self ad when allowed; the self
			// provider is loaded here and its readiness is checked below.
			if (adProvider == null || !adProvider.isReady()) {
				if (AdSettings.getInstance().canShowSelfAd(AdConstants.TYPE_INTERSTITIAL, page)) {
					adData = new AdData();
					adData.type = AdConstants.TYPE_INTERSTITIAL;
					adData.name = "self";
					adData.page = page;

					adProvider = SelfAdProvider.getInstance();
					adProvider.load(adData);
				} else {
					AdLogger.log("All no fill!");
				}
			}

			// A self provider with gift not disabled shows campaign data through AdViewer directly
			// rather than provider.show, and notifyAdShown is not called on this path; with gift
			// disabled a ready self provider goes through the branch below.
			if (adProvider != null && (adProvider instanceof SelfAdProvider) && !AdControlChecker.isGiftDisabled(AdSettings.getInstance().getCtrlConfig())) {
				AdLogger.log("gift intersitital ctrl");

				SelfAdData selfAdData = CampaignStore.getInstance().getSelfAdData(AdConstants.TYPE_INTERSTITIAL, page);
				if (selfAdData != null) {
					AdViewer.show(context, selfAdData, AdConstants.TYPE_INTERSTITIAL);

					selfAdData.res = null;
					AdEventTracker.getInstance().track(page, AdConstants.TYPE_INTERSTITIAL, "show", selfAdData);
				}
			} else if (adProvider != null && adProvider.isReady()) {
				// The name is replaced by the provider's platform name, so the logs and the adData
				// passed to the listener name the network actually used.
				adData.name = adProvider.getPlatformName();
				AdLogger.log(adData.name, adData.type, "will show!");
				try {
					handler.post(new ShowPageTask(this, eventListener, page));
				} catch (Exception e) {
					AdLogger.error(e);
				}
			}
		}
	}

	public void showAdWithMode(Context context, String page, AdListener listener, int mode) {
		this.page = page;
		this.listener = listener;

		// The short-circuit matters: canShowOnPage bumps the page counter on every call, while
		// isCoolingDown runs only when it returns true. With a page interval of 3 the counter goes
		// 1 to 2 (true), 2 to 3 (true), then back to 1 (false); the call is skipped only on the
		// true steps that also fall inside the cooldown. The home page always passes.
		if (canShowOnPage(page) && isCoolingDown()) {
			return;
		}

		if (AdSettings.getInstance().getCtrlConfig() != null && AdControlChecker.isControlled(AdSettings.getInstance().getCtrlConfig(), AdConstants.TYPE_INTERSTITIAL, page, null)) {
			notifyNoAdFound(adData);
			AdLogger.log("Ctrl is done!");
			return;
		}

		// Mode 0 takes getAdData, mode 1 getNextAdData, mode 2 a self ad when allowed or else
		// getNextAdData; any other mode keeps the adData from the previous call.
		if (mode == 0) {
			adData = AdDataRepository.getInstance().getAdData(AdConstants.TYPE_INTERSTITIAL, page);
		} else if (mode == 1) {
			adData = AdDataRepository.getInstance().getNextAdData(AdConstants.TYPE_INTERSTITIAL, page);
		} else if (mode == 2) {
			if (AdSettings.getInstance().canShowSelfAd(AdConstants.TYPE_INTERSTITIAL, page)) {
				// selfad
				adData = new AdData();
				adData.type = AdConstants.TYPE_INTERSTITIAL;
				adData.name = "self";
				adData.page = page;
			} else {
				adData = AdDataRepository.getInstance().getNextAdData(AdConstants.TYPE_INTERSTITIAL, page);
			}
		}

		if (adData != null) {
			InterstitialEventListener eventListener = this.createListener();
			adProvider = AdCache.getProvider(adData.name, page);
			if (adProvider == null || !adProvider.isReady()) {
				if (AdSettings.getInstance().canShowSelfAd(AdConstants.TYPE_INTERSTITIAL, page)) {
					adData = new AdData();
					adData.type = AdConstants.TYPE_INTERSTITIAL;
					adData.name = "self";
					adData.page = page;
					adProvider = SelfAdProvider.getInstance();
					adProvider.load(adData);
				} else {
					AdLogger.log("All no fill!");
				}
			}

			if (adData != null && adProvider != null && adProvider.isReady()) {
				adData.name = adProvider.getPlatformName();

				AdLogger.log(adData.name, adData.type, "will show!");

				try {
					handler.post(new ShowWithModeTask(this, eventListener, page));

					// For the home page a close is scheduled 8000 ms later; homeScheduled stops a
					// second schedule, and notifyAdClosed clears it, so an ad closed earlier makes
					// the pending DelayedCloseTask do nothing.
					if ("home".equals(page) && !homeScheduled) {

						homeScheduled = true;
						handler.postDelayed(new DelayedCloseTask(this), 8000);
					}
				} catch (Exception e) {
					AdLogger.error("showInterstitial e", e);
				}
			}
		}
	}

	/**
	 * Same as showAdAtPositionWithDelay with a fallback delay of 0.
	 */
	public void showAdAtPosition(Context context, boolean isgap, int startpos, String page, AdListener listener,
			int type) {
		showAdAtPositionWithDelay(context, isgap, startpos, 0, page, listener, type);
	}

	// counts visits per page; true while the configured page interval is not reached yet
	public boolean canShowOnPage(String page) {
		if ("home".equals(page)) {
			return false;
		} else {
			int count = 1;
			if (pageShowCounts.containsKey(page)) {
				count = pageShowCounts.get(page);
			}
			int pageInterval = AdSettings.getInstance().getPageInterval(page);

			// An interval of 0 or 1 turns the gate off. With interval 2: count 1 becomes 2 and
			// true is returned; the next call sees 2, not below 2, resets to 1 and returns false.
			if (pageInterval > 1 && count < pageInterval) {
				count++;
				pageShowCounts.put(page, count);
				return true;
			}
			pageShowCounts.put(page, 1);
			return false;
		}
	}

	public boolean isCoolingDown() {
		// Example: 30 interval seconds give 30000 ms, and a show 10000 ms ago means still cooling
		// down. A lastShownTime of 0 gives a gap far above any interval, and one not before now
		// gives a gap of 0 or less, so neither counts as cooling down.
		gapMillis = AdSettings.getInstance().getIntervalSeconds(AdConstants.TYPE_INTERSTITIAL) * 1000;
		long now = System.currentTimeMillis();
		long gap = now - lastShownTime;
		if (gap > 0 && gap < gapMillis) {
			return true; // not show since in cooldown gap
		}
		// The counter reset uses the page field stored by the last show call, not a parameter.
		pageShowCounts.put(page, 1);
		return false;
	}

	public void showAdAtPositionWithDelay(Context context, boolean isgap, int startpos, int delaymill, String page,
			AdListener listener, int type) {
		int delaytime = 0;
		this.listener = listener;
		this.page = page;
		AdLogger.log("intersitital isgap=" + isgap + ",startpos=" + startpos + ",page=" + page + ",type=" + type);

		if (AdSettings.getInstance().getCtrlConfig() != null && AdControlChecker.isControlled(AdSettings.getInstance().getCtrlConfig(), AdConstants.TYPE_INTERSTITIAL, page, null)) {
			notifyNoAdFound(adData);
			AdLogger.log("Ctrl is done!");
			return;
		}

		// Without an adController the startpos logic is skipped, and the final block shows
		// whatever adData and adProvider are current, right away.
		if (AdSettings.getInstance().adController != null) {

			// startpos 1 picks the ad data and provider, then falls through to show at once when
			// the controller allows that network, and pendingShow true tells the following
			// startpos 2 call to do nothing. When gapped and cooling down it also sets pendingShow
			// and returns without showing, so startpos 2 is skipped too.
			if (startpos == 1) {

				if (canShowOnPage(page) && isgap && isCoolingDown()) {
					pendingShow = true;
					return;
				}

				// type values mean the same as showAdWithMode's modes; any other type keeps the
				// previous adData.
				if (type == 0) {
					adData = AdDataRepository.getInstance().getAdData(AdConstants.TYPE_INTERSTITIAL, page);
				} else if (type == 1) {
					adData = AdDataRepository.getInstance().getNextAdData(AdConstants.TYPE_INTERSTITIAL, page);
				} else if (type == 2) {
					if (AdSettings.getInstance().canShowSelfAd(AdConstants.TYPE_INTERSTITIAL, page)) {
						// selfad
						adData = new AdData();
						adData.type = AdConstants.TYPE_INTERSTITIAL;
						adData.name = "self";
						adData.page = page;
					} else {
						adData = AdDataRepository.getInstance().getNextAdData(AdConstants.TYPE_INTERSTITIAL, page);
					}
				}

				if (adData != null) {
					adProvider = AdCache.getProvider(adData.name, page);
					if (adProvider == null || !adProvider.isReady()) {
						AdLogger.log("All no fill!");
						if (AdSettings.getInstance().canShowSelfAd(AdConstants.TYPE_INTERSTITIAL, page)) {
							adData = new AdData();
							adData.type = AdConstants.TYPE_INTERSTITIAL;
							adData.name = "self";
							adData.page = page;
							try {
								adProvider = SelfAdProvider.getInstance();
								adProvider.load(adData);
							} catch (Exception e) {
								AdLogger.error("load self error", e);
							}
						}
					}

					if (adProvider != null && adData != null) {
						adData.name = adProvider.getPlatformName();
					}

					// When the controller refuses this network, pendingShow is cleared so the
					// later startpos 2 call shows the kept adData after the controller's delay.
					if (!AdSettings.getInstance().adController.canShow(adData.name)) {
						pendingShow = false;
						return;
					}

					pendingShow = true;
				}
			} else if (startpos == 2 && adData != null) {
				if (pendingShow) {
					pendingShow = false;
					return;
				}

				// direct show for start pos 2
				pendingShow = false;

				// A getDelay result of -1 means use the caller's delaymill; for example -1 with
				// delaymill 500 posts the show 500 ms later, while a final delay of 0 or less
				// posts it at once.
				delaytime = AdSettings.getInstance().adController.getDelay(adData.name);

				if (delaytime == -1) {
					delaytime = delaymill;
				}
			}
		}
		AdLogger.log("interstitial page=" + page + ",delayMill=" + delaymill + ",delayTime=" + delaytime + ",startpos="
				+ startpos + ",type=" + type);
		// Any other startpos value reaches here with the adData and adProvider left by earlier
		// calls.
		if (adData != null && adProvider != null && adProvider.isReady()) {
			AdLogger.log(adData.name, adData.type, "will show!");
			AdLogger.log("show intersitital isgap=" + isgap + ",startpos=" + startpos + ",page=" + page);

			if (delaytime > 0) {
				handler.postDelayed(new DelayedShowTask(this, page), delaytime);
			} else {
				handler.post(new ImmediateShowTask(this, page));
			}
		}
	}

	/**
	 * False when ads are disabled, the page is controlled, or a check throws; otherwise AdCache
	 * decides.
	 */
	public boolean hasLoadedAd(String page) {
		boolean exist = false;
		try {
			if (!AdSettings.enabled) {
				return exist;
			}
			if (AdSettings.getInstance().getCtrlConfig() != null && AdControlChecker.isControlled(AdSettings.getInstance().getCtrlConfig(), AdConstants.TYPE_INTERSTITIAL, page, null)) {
				AdLogger.log("interstitial Ctrl is done!");
				return exist;
			}

			exist = AdCache.hasAd(page);
		} catch (Exception ex) {
			AdLogger.error("hasInterstitial e", ex);
		}
		return exist;
	}

	/**
	 * True only when the self ad is allowed for this page and the self provider is ready.
	 */
	public boolean hasSelfAd(String page) {
		boolean exist = false;
		try {
			if (!AdSettings.enabled) {
				return exist;
			}
			if (AdSettings.getInstance().getCtrlConfig() != null && AdControlChecker.isControlled(AdSettings.getInstance().getCtrlConfig(), AdConstants.TYPE_INTERSTITIAL, page, null)) {
				AdLogger.log("interstitial Ctrl is done!");
				return exist;
			}

			if (AdSettings.getInstance().canShowSelfAd(AdConstants.TYPE_INTERSTITIAL, page)) {
				// selfad
				exist = SelfAdProvider.getInstance().isReady();
			}
		} catch (Exception ex) {
			AdLogger.error("hasInterstitial e", ex);
		}
		return exist;
	}

	/**
	 * Called after each close so the cache reloads ads for the next show.
	 */
	public void resetAds() {
		AdCache.reload();
	}

	public void closeCurrentAd() {
		if (adProvider != null)
			adProvider.close();
	}

	void notifyNoAdFound(AdBase adBase) {
		handler.post(new NoAdFoundNotifier(this, adBase));
	}

	void notifyAdLoaded(AdBase adBase) {
		handler.post(new LoadSucceededNotifier(this, adBase));
	}

	void notifyAdClicked(AdBase adBase) {
		handler.post(new ClickedNotifier(this, adBase));
	}

	/**
	 * adShowing is set before the listener callback is posted, so isAdShowing is already true when
	 * this returns.
	 */
	final void notifyAdShown(AdBase adBase) {
		adShowing = true;
		handler.post(new ShownNotifier(this, adBase));
	}

	/**
	 * Clearing adProvider lets the relay forward load results again and turns onResume, onPause
	 * and onDestroy into no-ops until the next show; clearing homeScheduled cancels a pending home
	 * close.
	 */
	final void notifyAdClosed(AdBase adBase) {
		adShowing = false;
		homeScheduled = false;
		adProvider = null;
		handler.post(new ClosedNotifier(this, adBase));
	}

	public boolean isAdShowing() {
		return adShowing;
	}

	public void onResume(Context context) {
		if (adProvider != null)
			adProvider.onResume(context);
	}

	public void onPause(Context context) {
		if (adProvider != null)
			adProvider.onPause(context);
	}

	/**
	 * The network checked here is destroyed whenever it is enabled, even when no provider is
	 * current.
	 */
	public void onDestroy(Context context) {
		if (adProvider != null)
			adProvider.onDestroy(context);

		if (NetworkConfig.isEnabled("vungle")) {
			VungleAdNetwork.getInstance().onDestroy(context);
		}
	}

	/**
	 * Resets the loaded flag on each of the two network singletons checked here that is enabled.
	 */
	public void disableAdNetworkFlags() {
		if (NetworkConfig.isEnabled("avocarrot")) {
			AvocarrotAdNetwork.getInstance().loaded = false;
		}

		if (NetworkConfig.isEnabled("adcolony")) {
			AdColonyInterstitialProvider.getInstance().loaded = false;
		}
	}
}
