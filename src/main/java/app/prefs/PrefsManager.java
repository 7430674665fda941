package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** The app's default preference file, holding objects as JSON strings. */
public class PrefsManager extends BasePreferences {
    private static PrefsManager instance;

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    /** The object stored under key, or null when there is none or it can't be read. */
    public <T> T getAsObject(Context context, String key, Class<T> type) {
        SharedPreferences preferences = getPreferences(context);
        String json = preferences == null ? null : preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
