package app.sdk.download.core.util;

import app.sdk.download.impl.base.info.AdInfo;

import org.json.JSONObject;

/** Puts an ad's fields into event params. */
public class ModelBuilder {
    public static JSONObject appendAdInfo(JSONObject params, AdInfo adInfo) {
        if (adInfo != null) {
            JsonUtils.put(params, "ad_id", adInfo.adId);
            JsonUtils.put(params, "package_name", adInfo.packageName);
            JsonUtils.put(params, "open_url", adInfo.openUrl);
        }
        return params;
    }
}
