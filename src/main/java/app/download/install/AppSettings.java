package app.download.install;

import org.json.JSONObject;

/**
 * The download SDK's settings: the switches its install and check steps read by key. No settings
 * source feeds it here, so every switch reads its default.
 */
public class AppSettings {
    private static final JSONObject settings = new JSONObject();

    public static JSONObject getSettings() {
        return settings;
    }
}
