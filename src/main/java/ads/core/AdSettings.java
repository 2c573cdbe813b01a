/*
 * Keeps the parsed settings in one singleton whose fields parseConfig overwrites in place, then
 * passes the "ads" array to AdDataRepository and NetworkConfig and has AdCache start loading.
 * Missing objects and arrays become empty ones, so the lookups below give 0 or false instead of
 * failing. ctrl and controller stay null when they are absent.
 */
package ads.core;

import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings of the remote config's "cfg" object, which parseConfig replaces, and the statics
 * that the game sets, with whether a remote config has been applied.
 */
public class AdSettings {
	private static AdSettings instance = new AdSettings();

	public static boolean enabled = true;
	public static String testDeviceId;
	public static int nativeBackgroundColor = Color.WHITE;
	public static boolean configLoaded;

	public AdController adController;
	public int layoutMode;
	public int bannerType;
	public int playbackMode;
	public boolean fullScreenShowing;

	private JSONObject ctrlConfig;
	private JSONObject intervals = new JSONObject();
	private JSONObject pageIntervals = new JSONObject();
	private JSONArray selfTypes = new JSONArray();
	private int familyFlag;

	public static AdSettings getInstance() {
		return instance;
	}

	/**
	 * Applies cfg, fills the ad data and the enabled networks from its "ads", then starts loading
	 * the configured interstitials.
	 */
	public static void parseConfig(String cfg) throws JSONException {
		// Malformed text throws here, before any setting changes, so the previous settings stay
		// whole.
		JSONObject obj = new JSONObject(cfg);
		AdSettings settings = getInstance();
		settings.intervals = object(obj, "interval");
		settings.pageIntervals = object(obj, "pages");
		settings.selfTypes = array(obj, "self");
		settings.ctrlConfig = obj.optJSONObject("ctrl");
		JSONObject controller = obj.optJSONObject("controller");
		settings.adController = controller != null ? new AdController(controller) : null;
		// optInt gives 0 for a missing or non-numeric key, so each of these falls back to 0.
		settings.layoutMode = obj.optInt("layout_mode");
		settings.bannerType = obj.optInt("banner_type");
		settings.familyFlag = obj.optInt("family");
		settings.playbackMode = obj.optInt("playback_mode");

		// The repository must be updated before AdCache.reload, because reload reads its entries.
		JSONArray ads = array(obj, "ads");
		AdDataRepository.getInstance().update(ads);
		NetworkConfig.update(ads);
		AdCache.reload();
	}

	private static JSONObject object(JSONObject cfg, String name) {
		JSONObject value = cfg.optJSONObject(name);
		return value != null ? value : new JSONObject();
	}

	private static JSONArray array(JSONObject cfg, String name) {
		JSONArray value = cfg.optJSONArray(name);
		return value != null ? value : new JSONArray();
	}

	public JSONObject getCtrlConfig() {
		return ctrlConfig;
	}

	/**
	 * True when the config's "self" list holds the type.
	 */
	public boolean canShowSelfAd(String type, String page) {
		for (int i = 0; i < selfTypes.length(); i++) {
			// page plays no part in this check; only the type decides.
			if (selfTypes.optString(i).equals(type)) {
				return true;
			}
		}
		return false;
	}

	public int getPageInterval(String page) {
		// A null page, or a page not listed in "pages", gives 0.
		return page == null ? 0 : pageIntervals.optInt(page);
	}

	public int getIntervalSeconds(String type) {
		return intervals.optInt(type);
	}

	public int getFamilyFlag() {
		return familyFlag;
	}
}
