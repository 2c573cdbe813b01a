/*
 * Writes a debug log line for an event of the game's own ads, always under the name "self". A null
 * campaign leaves out the title and the resource.
 */
package ads.core;

import com.gameone.one.model.SelfAdData;

/**
 * Logs the events of the game's own ads.
 */
class AdEventTracker {
	private static AdEventTracker instance = new AdEventTracker();

	static AdEventTracker getInstance() {
		return instance;
	}

	void track(String page, String type, String action, SelfAdData data) {
		AdLogger.log("self", type, action + " page=" + page + (data != null ? " title=" + data.title + " res=" + data.res : ""));
	}
}
