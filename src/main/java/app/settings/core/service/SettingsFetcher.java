package app.settings.core.service;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.core.model.SettingsData;

/**
 * Stores the latest settings answer and reads it back: by config name (fetch, getSettingsData) or
 * by the settings id of one block (getSettings, the app block's object under that id).
 */
public final class SettingsFetcher {
    private static volatile SettingsFetcher instance;
    private final SharedPreferences preferences;

    private SettingsFetcher(Context context) {
        preferences = context.getSharedPreferences("__settings_data.sp", Context.MODE_PRIVATE);
    }

    public static SettingsFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsFetcher.class) {
                if (instance == null) {
                    instance = new SettingsFetcher(context);
                }
            }
        }
        return instance;
    }

    public synchronized void save(SettingsData data, String name) {
        String key = PreferenceStore.buildKey("settings_data", name);
        SharedPreferences.Editor editor = preferences.edit()
                .putString(key + "_app", data.appSettings.toString());
        if (data.userSettings != null) {
            editor.putString(key + "_user", data.userSettings.toString());
        } else {
            editor.remove(key + "_user");
        }
        editor.putString(key + "_token", data.token).apply();
    }

    /** The stored answer for name, or null when none is stored or it can't be read. */
    public synchronized SettingsData fetch(String name) {
        String key = PreferenceStore.buildKey("settings_data", name);
        String app = preferences.getString(key + "_app", null);
        if (app == null) {
            return null;
        }
        try {
            String user = preferences.getString(key + "_user", null);
            SettingsData data = new SettingsData(new JSONObject(app), user != null ? new JSONObject(user) : null);
            data.token = preferences.getString(key + "_token", null);
            return data;
        } catch (JSONException e) {
            return null;
        }
    }

    public SettingsData getSettingsData(String name) {
        return fetch(name);
    }

    /** The block under settingsId of the stored answer, as its own SettingsData, or null. */
    public SettingsData getSettings(String settingsId) {
        SettingsData all = fetch("");
        if (all == null) {
            return null;
        }
        JSONObject block = all.appSettings.optJSONObject(settingsId);
        return block != null ? new SettingsData(block, null) : null;
    }
}
