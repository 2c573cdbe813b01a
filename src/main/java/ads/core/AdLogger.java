/*
 * Sends the SDK's log lines to the Android log under one tag: messages at debug level, failures at
 * error level with their stack trace.
 */
package ads.core;

import android.util.Log;

public class AdLogger {
	private static final String TAG = "GameOneAds";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(String name, String type, String msg) {
		Log.d(TAG, name + " " + type + ": " + msg);
	}

	public static void error(Throwable e) {
		Log.e(TAG, "error", e);
	}

	public static void error(String msg, Throwable e) {
		Log.e(TAG, msg, e);
	}
}
