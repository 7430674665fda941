package app.sdk.download.core.util;

import app.analytics.core.stats.tracker.EventTracker;

import org.json.JSONObject;

/** JSON helpers of the ad download SDK. */
public class JsonUtils {
    public static JSONObject put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
        return json;
    }

    /** Neither the link nor the package opened the app. */
    public static void onOpenFailed() {
        EventTracker.trackJson("applink_open_fail", new JSONObject());
    }
}
