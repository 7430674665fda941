package app.settings.core.service;

import android.content.Context;
import android.content.SharedPreferences;

/** The settings SDK's own preference file (update tokens, flags). */
public final class PreferenceStore {
    private static volatile PreferenceStore instance;
    public final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("__settings_meta.sp", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    /** key scoped by the config name; an empty name leaves the key as it is. */
    public static String buildKey(String key, String name) {
        return name == null || name.isEmpty() ? key : key + "_" + name;
    }

    /** The key-set version of the settings object stored under key; 0 before any. */
    public int getVersion(String key) {
        return preferences.getInt("key_settings_version_" + key, 0);
    }

    public void setVersion(String key, int version) {
        preferences.edit().putInt("key_settings_version_" + key, version).apply();
    }

    /**
     * Whether the settings object under key missed the latest answer of config name: the token
     * it last took (ErrorLogger.logSetting) is not the latest update token.
     */
    public boolean isDefault(String key, String name) {
        return !preferences.getString(buildKey("key_latest_update_token", name), "")
                .equals(preferences.getString(key, ""));
    }

    public boolean isMigrated(String key) {
        return preferences.getBoolean("key_one_sp_migrated_" + key, false);
    }

    public void markMigrated(String key) {
        preferences.edit().putBoolean("key_one_sp_migrated_" + key, true).apply();
    }
}
