package app.settings.core.model;

/** Persists the latest SettingsData under a name. */
public interface SettingsStore {
    void save(SettingsData data, String name);

    SettingsData load(String name);
}
