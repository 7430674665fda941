package app.settings.core.model;

/** An in-memory cache of settings values by key. */
public interface SettingsCache {
    Object get(String key);

    void put(String key, Object value);
}
