/*
 * Holds the config's ad entries grouped by type, with a cursor for each type.
 * AdSettings.parseConfig replaces both through update, getAdData reads the entry at the cursor,
 * getNextAdData advances the cursor, and AdCache.reload takes every entry. Every access is
 * synchronized on the singleton, so a config update cannot interleave with a read.
 */
package ads.core;

import com.gameone.one.model.AdData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The config's ad entries by type, with the index of each type's current entry. Each call hands
 * out a fresh AdData, since callers change its name and page.
 */
public class AdDataRepository {
	private static AdDataRepository instance = new AdDataRepository();

	/**
	 * Each list keeps the order of the config's "ads" array, and that order sets the rotation.
	 */
	private Map<String, List<AdData>> entries = new HashMap<>();
	/**
	 * A type that has no cursor yet is read at index 0.
	 */
	private Map<String, Integer> current = new HashMap<>();

	public static AdDataRepository getInstance() {
		return instance;
	}

	synchronized void update(JSONArray ads) {
		Map<String, List<AdData>> byType = new HashMap<>();
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = ads.optJSONObject(i);
			AdData data = new AdData();
			data.type = ad.optString("type");
			data.name = ad.optString("name");
			data.adId = ad.optString("id");
			if (!byType.containsKey(data.type)) {
				byType.put(data.type, new ArrayList<AdData>());
			}
			byType.get(data.type).add(data);
		}
		// Both maps are swapped whole and the cursors reset, so an old index never points past the
		// end of a shorter new list.
		entries = byType;
		current = new HashMap<>();
	}

	public synchronized AdData getAdData(String type, String page) {
		List<AdData> list = entries.get(type);
		if (list == null) {
			return null;
		}
		Integer index = current.get(type);
		return copy(list.get(index == null ? 0 : index), page);
	}

	/**
	 * Moves the type's current entry to the next one, back to the first after the last.
	 */
	public synchronized AdData getNextAdData(String type, String page) {
		List<AdData> list = entries.get(type);
		if (list == null) {
			return null;
		}
		Integer index = current.get(type);
		// With 2 entries and no cursor, (0+1)%2 gives 1 and the next call gives (1+1)%2 = 0. A
		// list is never empty here, because update creates a list only when it adds an entry to
		// it.
		int next = ((index == null ? 0 : index) + 1) % list.size();
		current.put(type, next);
		return copy(list.get(next), page);
	}

	synchronized List<AdData> getAllAdData(String type) {
		List<AdData> all = new ArrayList<>();
		if (entries.containsKey(type)) {
			for (AdData data : entries.get(type)) {
				all.add(copy(data, null));
			}
		}
		return all;
	}

	private static AdData copy(AdData data, String page) {
		AdData copy = new AdData();
		copy.type = data.type;
		copy.name = data.name;
		copy.adId = data.adId;
		copy.page = page;
		return copy;
	}
}
