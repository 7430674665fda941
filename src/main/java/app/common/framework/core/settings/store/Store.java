package app.common.framework.core.settings.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.core.AppContext;
import app.settings.core.model.SettingsData;
import app.settings.core.model.SettingsStore;

/**
 * Keeps the settings host's latest answer under its name in the app's preferences.
 */
public class Store implements SettingsStore {

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("settings_store", Context.MODE_PRIVATE);
    }

    @Override
    public void save(SettingsData data, String name) {
        SharedPreferences.Editor editor = prefs().edit();
        editor.putString(name + "_app", data.appSettings.toString());
        editor.putString(name + "_user", data.userSettings == null ? null : data.userSettings.toString());
        editor.putString(name + "_token", data.token);
        editor.apply();
    }

    /** Null when nothing was saved under the name or the saved text doesn't read. */
    @Override
    public SettingsData load(String name) {
        SharedPreferences prefs = prefs();
        String app = prefs.getString(name + "_app", null);
        if (app == null) {
            return null;
        }
        String user = prefs.getString(name + "_user", null);
        try {
            SettingsData data = new SettingsData(new JSONObject(app), user == null ? null : new JSONObject(user));
            data.token = prefs.getString(name + "_token", null);
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
