/*
 * Answers questions about the config's "ctrl" object. A missing list, or a null value asked about,
 * counts as no match.
 */
package ads.core;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the config's "ctrl": the types, pages and networks that are blocked, and the gift flag.
 */
public class AdControlChecker {
	/**
	 * ctrl must not be null here, unlike in isGiftDisabled; a match in any one of the three lists
	 * blocks.
	 */
	public static boolean isControlled(JSONObject ctrl, String type, String page, String name) {
		return contains(ctrl.optJSONArray("types"), type) || contains(ctrl.optJSONArray("pages"), page)
				|| contains(ctrl.optJSONArray("networks"), name);
	}

	public static boolean isGiftDisabled(JSONObject ctrl) {
		// A missing "gift" reads as 1, so only an explicit 0 disables it.
		return ctrl != null && ctrl.optInt("gift", 1) == 0;
	}

	public static boolean isEnabled(int flag) {
		return flag == 1;
	}

	private static boolean contains(JSONArray list, String value) {
		if (list == null || value == null) {
			return false;
		}
		for (int i = 0; i < list.length(); i++) {
			if (value.equals(list.optString(i))) {
				return true;
			}
		}
		return false;
	}
}
