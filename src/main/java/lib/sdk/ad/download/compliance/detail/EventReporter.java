package lib.sdk.ad.download.compliance.detail;

import app.analytics.core.stats.tracker.EventTracker;

import org.json.JSONObject;

/** The app detail page's events, each with the ad app's id. */
public class EventReporter {
    public static void reportEvent(String event, long appId) {
        JSONObject params = new JSONObject();
        try {
            params.put("app_id", appId);
        } catch (Exception ignored) {
        }
        EventTracker.trackJson(event, params);
    }
}
