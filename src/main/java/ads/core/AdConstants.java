/*
 * Holds the process-wide context and campaign file path, and starts the remote config fetch.
 * Constructing it sets the statics that Prefs and CampaignStore read, so it must run before
 * either. requestConfig hands the response to RemoteConfigCallback on HttpCall's background
 * thread.
 */
package ads.core;

import android.content.Context;

import java.io.File;

/**
 * Started by the game with its context and the config key. requestConfig fetches the remote
 * config, which RemoteConfigCallback decodes and applies.
 */
public class AdConstants {
	public static final String TYPE_INTERSTITIAL = "interstitial";
	public static final String TYPE_MORE = "more";

	public static final String INTERSTITIAL = "interstitial";
	public static final String NATIVE = "native";
	public static final String VIDEO = "video";
	public static final String BANNER = "banner";

	public static Context appContext;
	public static String CAMPAIGN_FILE;

	String configKey;
	String configVersion;
	String pubId;

	public AdConstants(Context context, String configKey) {
		appContext = context.getApplicationContext();
		// The file sits in the app's private files directory, and the path is set again on every
		// construction.
		CAMPAIGN_FILE = new File(appContext.getFilesDir(), "campaign.json").getPath();
		this.configKey = configKey;
	}

	public void requestConfig(String url) {
		new HttpCall(url).enqueue(new RemoteConfigCallback(this));
	}
}
