package app.analytics.core.stats.tracker;

import android.os.Bundle;

import com.ss.android.common.applog.GlobalContext;

import d.s.a.tasks.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a named event with its parameters to the event log, in the "event_v3" category.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String eventName, JSONObject params) {
        ActivityUtils.onEvent(GlobalContext.getContext(), "event_v3", eventName, null, 0, 0, params);
    }

    public static void trackJson(String eventName, JSONObject params) {
        track(eventName, params);
    }

    /** The bundle's entries become the event's parameters. */
    public static void trackBundle(String eventName, Bundle params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(params.get(key)));
                } catch (JSONException ignored) {
                }
            }
        }
        track(eventName, json);
    }
}
