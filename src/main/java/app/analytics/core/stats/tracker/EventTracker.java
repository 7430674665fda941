package app.analytics.core.stats.tracker;

import com.ss.android.common.applog.GlobalContext;

import d.s.a.tasks.ActivityUtils;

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
}
