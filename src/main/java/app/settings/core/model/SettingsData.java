package app.settings.core.model;

import org.json.JSONObject;

/**
 * One answer of the settings host: the app-wide block and the per-user block, and the token the
 * host gave this version.
 */
public class SettingsData {
    public final JSONObject appSettings;
    public final JSONObject userSettings;
    public String token;

    public SettingsData(JSONObject appSettings, JSONObject userSettings) {
        this.appSettings = appSettings != null ? appSettings : new JSONObject();
        this.userSettings = userSettings;
    }

    /** The app block's value for key, else the user block's, else null. */
    public Object opt(String key) {
        Object v = appSettings.opt(key);
        if (v == null && userSettings != null) {
            v = userSettings.opt(key);
        }
        return v;
    }
}
