package monitoring.core;

import org.json.JSONObject;

import app.context.AppContext;

/**
 * What the monitor knows of the app, and the callback the event log tells of sessions and events.
 */
public class MonitorConfig {
    public static volatile int aid;
    public static volatile AppContext appContext;
    public static volatile String releaseBuild = "";
    public static volatile MonitorCallback monitorCallback;

    public interface MonitorCallback {
        void onEvent(long time, String event, JSONObject params);

        void onTerminate(long time, String sessionId, JSONObject params);

        void onLaunch(long time);
    }

    public static void setAid(int value) {
        aid = value;
    }

    public static void setAppContext(AppContext context) {
        appContext = context;
    }

    public static void setReleaseBuild(String value) {
        releaseBuild = value;
    }

    public static void setMonitorCallback(MonitorCallback callback) {
        monitorCallback = callback;
    }
}
