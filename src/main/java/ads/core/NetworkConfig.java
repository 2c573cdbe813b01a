/*
 * Rebuilt from the "ads" array on each config, so a network dropped from the config stops counting
 * as enabled. isEnabled needs the exact name.
 */
package ads.core;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Set;

/**
 * The networks that the config has an ad entry for.
 */
public class NetworkConfig {
	private static Set<String> names = new HashSet<>();

	static void update(JSONArray ads) {
		Set<String> enabled = new HashSet<>();
		for (int i = 0; i < ads.length(); i++) {
			enabled.add(ads.optJSONObject(i).optString("name"));
		}
		names = enabled;
	}

	public static boolean isEnabled(String name) {
		return names.contains(name);
	}
}
