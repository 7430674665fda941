package app.sdk.download.core.util;

import app.analytics.core.stats.tracker.EventTracker;

import org.json.JSONObject;

/** Reports whether an app link opened, with the link and the failure's reason. */
public class AppLinkStats {
    public static void reportSuccess(String link) {
        report("deeplink_open_success", link, null);
    }

    public static void reportFailure(String link, String reason) {
        report("deeplink_open_fail", link, reason);
    }

    private static void report(String event, String link, String reason) {
        JSONObject params = new JSONObject();
        try {
            params.put("open_url", link);
            if (reason != null) {
                params.put("fail_reason", reason);
            }
        } catch (Exception ignored) {
        }
        EventTracker.trackJson(event, params);
    }
}
