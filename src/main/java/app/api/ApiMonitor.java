package app.api;

import app.api.monitor.MonitorEvent;

/**
 * Where the API calls' monitor events go: the one listener that the start-up registers.
 */
public class ApiMonitor {
    private static final ApiMonitor INSTANCE = new ApiMonitor();

    public volatile EventListener eventListener;

    public static ApiMonitor getInstance() {
        return INSTANCE;
    }

    public interface EventListener {
        void onEvent(MonitorEvent event);
    }
}
