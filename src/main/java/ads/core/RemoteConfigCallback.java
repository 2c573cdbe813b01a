/*
 * Handles the response of a remote config HTTP call. The body is read as UTF-8, decoded with the
 * owner's configKey and parsed as JSON holding cfg, campaign and version fields. The handler then
 * updates configVersion and, when one is present, pubId on the owner. It hands cfg to AdSettings
 * and campaign to CampaignStore, saves the decoded text and marks the config as loaded.
 */
package ads.core;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONObject;

class RemoteConfigCallback implements HttpCallback {
    final AdConstants owner;

    RemoteConfigCallback(AdConstants owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        AdLogger.log("Remote cfg data onFailure!!!");
    }

    @Override
    public void onResponse(HttpResponse response) {
        try {
            String cfgData = new String(response.body, "utf-8");
            cfgData = CfgDecoder.decode(cfgData, owner.configKey);
            JSONObject obj = new JSONObject(cfgData);
            String cfg = obj.optString("cfg");
            String campaignStr = obj.optString("campaign");
            String version = obj.optString("version");

            // cfg is a JSON string nested inside the outer object, so it is parsed a second time.
            // A missing or invalid cfg throws here, before any field has been changed.
            JSONObject cfgObj = new JSONObject(cfg);

            owner.configVersion = version;

            String pubid = cfgObj.optString("pubid");
            // An empty pubid leaves the stored value unchanged, both in memory and in Prefs.
            if (!TextUtils.isEmpty(pubid)) {
                owner.pubId = pubid;
                Prefs.getInstance().putString("pubid", owner.pubId);
            }

            AdSettings.parseConfig(cfg);

            CampaignStore.getInstance().update(campaignStr);
            Prefs.getInstance().saveConfig(cfgData);
            // configLoaded is set only after every earlier step has succeeded; any exception skips
            // it.
            AdSettings.configLoaded = true;
        } catch (Exception e) {
            AdLogger.error("Receive cfg data Error!!!", e);
        }
    }
}
