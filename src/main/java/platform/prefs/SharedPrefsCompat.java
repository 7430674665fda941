package platform.prefs;

import android.content.SharedPreferences;

/** Writes an editor's changes in the background. */
public class SharedPrefsCompat {
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
