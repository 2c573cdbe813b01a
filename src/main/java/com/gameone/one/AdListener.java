/*
 * The game's side of interstitial events: load success, no ad, shown, clicked and closed, each
 * given the ad as an AdBase.
 */
package com.gameone.one;

import com.gameone.one.model.AdBase;

/**
 * Implemented by the game to hear about interstitials. Calls arrive on the main thread.
 */
public interface AdListener {
	void adLoadSucceeded(AdBase adBase);

	void noAdFound(AdBase adBase);

	void adShown(AdBase adBase);

	void adClicked(AdBase adBase);

	void adClosed(AdBase adBase);
}
