package app.settings.core.model;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the preference files the settings SDK stores into. */
public interface PreferenceProvider {
    SharedPreferences getSharedPreferences(Context context, String name, int mode, boolean multiProcess);
}
