package app.settings.core.model.exposed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The experiment ids (vid info) the settings host answers with; a settings key is exposed once it
 * is read, and the stored vid of each key is kept here.
 */
public final class ExposedSettingsManager {
    private static volatile ExposedSettingsManager instance;
    /** Whether all settings objects keep their values in one preference file. */
    public static volatile boolean useOneSpForAppSettings;
    /** The keys whose every read is reported with the reader's thread and stack. */
    public static final java.util.Set<String> logKeys = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public final SharedPreferences preferences;

    private ExposedSettingsManager(Context context) {
        preferences = context.getSharedPreferences("__settings_vid.sp", Context.MODE_PRIVATE);
    }

    public static ExposedSettingsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExposedSettingsManager.class) {
                if (instance == null) {
                    instance = new ExposedSettingsManager(context);
                }
            }
        }
        return instance;
    }

    /** Replaces the stored vids with those of vidInfo (key to vid). */
    public void update(JSONObject vidInfo) {
        SharedPreferences.Editor editor = preferences.edit().clear();
        Iterator<String> keys = vidInfo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            editor.putString(key, vidInfo.optString(key));
        }
        editor.apply();
    }

    public String getVid(String key) {
        return preferences.getString(key, null);
    }

    /** Marks key as read. */
    public void markExposed(String key) {
        preferences.edit().putBoolean("exposed_" + key, true).apply();
    }

    public static boolean isLogEnabled(String key) {
        return logKeys.contains(key);
    }
}
