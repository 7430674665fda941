package app.settings.core;

/**
 * Settings values stored by an older version of the app, read once so they carry over.
 */
public interface LegacySettingsSource {
    boolean contains(String key);

    boolean getBoolean(String key);

    int getInt(String key);

    String getString(String key);
}
