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
}
