/*
 * Writes string values to the private preferences file named NAME. apply saves to disk
 * asynchronously, and AdConstants must have set appContext before the first call.
 */
package ads.core;

import android.content.Context;
import android.content.SharedPreferences;

class Prefs {
	private static Prefs instance = new Prefs();

	static final String NAME = "gameone_ads";

	static Prefs getInstance() {
		return instance;
	}

	private SharedPreferences preferences() {
		return AdConstants.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	void putString(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}

	void saveConfig(String cfg) {
		putString("config", cfg);
	}
}
