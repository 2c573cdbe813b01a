/*
 * Opens the self-ad web page for the more ad type when self ads are available. hasSelfAds needs
 * ads enabled, no Ctrl rule on the type, permission to show the self ad, an existing campaign file
 * and a non-empty campaign list; any exception yields false. showSelfAd checks the Ctrl rule
 * itself, then hasSelfAds, and starts WebActivity with the type in the ad_type extra.
 */
package ads.core;

import android.content.Context;
import android.content.Intent;

import com.gameone.one.activity.WebActivity;

import java.io.File;
import java.util.List;

public class SelfAdManager {
	private static SelfAdManager instance = new SelfAdManager();
	
	public static SelfAdManager getInstance() {
		return instance;
	}
	
	public void showSelfAd(Context context) {
		if (AdSettings.getInstance().getCtrlConfig() != null && AdControlChecker.isControlled(AdSettings.getInstance().getCtrlConfig(), AdConstants.TYPE_MORE, null, null)) {
			AdLogger.log("self", AdConstants.TYPE_MORE, "Ctrl is done!");
			return;
		}
		
		if (hasSelfAds()) {
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("ad_type", AdConstants.TYPE_MORE);
			context.startActivity(intent);
		}
	}
	
	public boolean hasSelfAds() {
		boolean exist = false;
		try {
			if (!AdSettings.enabled) {
				return exist;
			}
			if (AdSettings.getInstance().getCtrlConfig() != null && AdControlChecker.isControlled(AdSettings.getInstance().getCtrlConfig(), AdConstants.TYPE_MORE, null, null)) {
				AdLogger.log("self", AdConstants.TYPE_MORE, "Ctrl is done!");
				return exist;
			}
			
			if (!AdSettings.getInstance().canShowSelfAd(AdConstants.TYPE_MORE, null)) {
				AdLogger.log("self", AdConstants.TYPE_MORE, "canShowSelfAd");
				return false;
			}
			File campaignFile = new File(AdConstants.CAMPAIGN_FILE);
			if (campaignFile.exists()) {
				List data = CampaignStore.getInstance().getCampaigns();
				if (data != null && data.size() > 0) {
					exist = true;
				}
			}
		} catch (Exception ex) {
			AdLogger.error("hasMore error", ex);
		}
		
		return exist;
	}
}
