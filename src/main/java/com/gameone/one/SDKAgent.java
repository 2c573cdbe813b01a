/*
 * Holds the activity that SelfAdProvider shows its dialog on; it stays null until the game sets
 * it.
 */
package com.gameone.one;

import android.app.Activity;

public class SDKAgent {
	/**
	 * The game's current activity, set by the game.
	 */
	public static Activity currentActivity;

	public static Activity getCurrentActivity() {
		return currentActivity;
	}
}
