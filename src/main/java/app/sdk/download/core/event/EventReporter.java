package app.sdk.download.core.event;

import app.analytics.core.stats.tracker.EventTracker;
import app.sdk.download.core.util.ModelBuilder;
import app.sdk.download.impl.base.info.AdInfo;

import org.json.JSONObject;

/** The ad download SDK's events. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /** The quick-app check's outcome for a download: whether it opened, and the check's source. */
    public void sendQuickAppEvent(long downloadId, boolean success, int source) {
        JSONObject params = new JSONObject();
        try {
            params.put("download_id", downloadId);
            params.put("success", success ? 1 : 0);
            params.put("source", source);
        } catch (Exception ignored) {
        }
        EventTracker.trackJson("quickapp_check_result", params);
    }

    public void sendEvent(String event, JSONObject params, AdInfo adInfo) {
        EventTracker.trackJson(event, ModelBuilder.appendAdInfo(params != null ? params : new JSONObject(), adInfo));
    }

    public void sendSimpleEvent(String event, AdInfo adInfo) {
        sendEvent(event, null, adInfo);
    }
}
