package app.settings.core.model;

/** Where the settings SDK writes its log lines. */
public interface SettingsLog {
    void info(String tag, String msg);

    void warn(String tag, String msg);

    boolean isDebug();
}
