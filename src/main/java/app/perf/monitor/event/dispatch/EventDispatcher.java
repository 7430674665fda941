package app.perf.monitor.event.dispatch;

import org.json.JSONException;
import org.json.JSONObject;

import app.perf.monitor.event.model.CpuEvent;
import monitoring.core.MonitorConfig;

/**
 * Hands the performance events to the monitor, through the callback the monitor set.
 */
public class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(CpuEvent event) {
        MonitorConfig.MonitorCallback callback = MonitorConfig.monitorCallback;
        if (callback == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("data", event.data);
            params.put("extra", event.extra);
        } catch (JSONException ignored) {
        }
        callback.onEvent(System.currentTimeMillis(), event.type, params);
    }
}
