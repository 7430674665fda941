package app.sdk.download.engine.core.setting.global;

import app.download.install.AppSettings;

/** Reads one of the download SDK's switches. */
public class SettingsReader {
    public static int getInt(String key) {
        return AppSettings.getSettings().optInt(key);
    }
}
