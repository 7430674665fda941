package logging;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The values that the app's log lines are tagged with, such as the device id.
 */
public final class AppLogger {
    public static final ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();

    private AppLogger() {
    }

    public static void setParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }
}
