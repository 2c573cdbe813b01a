/*
 * Keeps the self ad campaigns. update parses the JSON, writes it to CAMPAIGN_FILE and replaces the
 * list; getCampaigns reads the file back when memory is empty; getSelfAdData hands out the
 * campaigns in turn. All three methods are synchronized on the singleton, and AdConstants must
 * have set CAMPAIGN_FILE first.
 */
package ads.core;

import android.text.TextUtils;

import com.gameone.one.model.SelfAdData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The campaigns of the game's own ads, kept in memory and in CAMPAIGN_FILE.
 */
public class CampaignStore {
	private static CampaignStore instance = new CampaignStore();

	private List<SelfAdData> campaigns = new ArrayList<>();
	/**
	 * Index of the next campaign to hand out; update resets it to 0.
	 */
	private int next;

	public static CampaignStore getInstance() {
		return instance;
	}

	/**
	 * Keeps the campaigns of json, a JSON array (empty for none), and writes it to CAMPAIGN_FILE.
	 */
	public synchronized void update(String json) throws JSONException, IOException {
		if (TextUtils.isEmpty(json)) {
			json = "[]";
		}
		// Parsing comes first, so malformed text throws before the file or the list changes.
		List<SelfAdData> parsed = parse(json);
		FileOutputStream out = new FileOutputStream(AdConstants.CAMPAIGN_FILE);
		try {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
		// The list is replaced only after the write succeeds, so a failed write keeps the old list
		// and cursor.
		campaigns = parsed;
		next = 0;
	}

	/**
	 * The stored campaigns, read back from CAMPAIGN_FILE when none are in memory.
	 */
	public synchronized List<SelfAdData> getCampaigns() {
		File file = new File(AdConstants.CAMPAIGN_FILE);
		// A stored "[]" leaves the list empty, so every call reads the file again and again finds
		// no campaigns.
		if (campaigns.isEmpty() && file.exists()) {
			try {
				byte[] bytes = HttpCall.readAll(new FileInputStream(file));
				campaigns = parse(new String(bytes, StandardCharsets.UTF_8));
			} catch (Exception e) {
				AdLogger.error("read campaigns error", e);
			}
		}
		return campaigns;
	}

	/**
	 * A fresh copy of the next campaign in turn, or null when there is none.
	 */
	public synchronized SelfAdData getSelfAdData(String type, String page) {
		List<SelfAdData> list = getCampaigns();
		if (list.isEmpty()) {
			return null;
		}
		// The modulo covers a list that changed size after a reread: with next at 2 and one
		// campaign, 2%1 gives 0.
		SelfAdData campaign = list.get(next % list.size());
		next = (next + 1) % list.size();
		// The caller gets a copy, so its changes never reach the stored campaign.
		SelfAdData data = new SelfAdData();
		data.title = campaign.title;
		data.res = campaign.res;
		data.link = campaign.link;
		return data;
	}

	private static List<SelfAdData> parse(String json) throws JSONException {
		JSONArray array = new JSONArray(json);
		List<SelfAdData> list = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			SelfAdData data = new SelfAdData();
			data.title = item.optString("title");
			data.res = item.optString("res");
			data.link = item.optString("link");
			list.add(data);
		}
		return list;
	}
}
