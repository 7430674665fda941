/*
 * Wraps one SharedPreferences file and keeps a single Editor for every write. Reads go straight to
 * prefs, and each put calls apply(), which updates memory at once and writes to disk in the
 * background, so a read right after a put sees the new value.
 */
package app.ui.error;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SharedPrefsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SharedPreferences prefs;
    /**
     * Reused by every put, and since each put applies immediately, nothing stays pending between
     * calls.
     */
    public SharedPreferences.Editor editor;


    /**
     * Uses the app's default preferences file.
     */
    public SharedPrefsHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * Opens the named file in private mode, so only this app can read it.
     */
    public SharedPrefsHelper(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();

    }

    /**
     * Returns def when the key is missing, while a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public int getInt(String key, int def) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, new Integer(def)}, this, changeQuickRedirect, false, 13726);
        return patchProxyResult.isSupported ? ((Integer) patchProxyResult.result).intValue() : prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, new Long(def)}, this, changeQuickRedirect, false, 13729);
        return patchProxyResult.isSupported ? ((Long) patchProxyResult.result).longValue() : prefs.getLong(key, def);
    }

    /**
     * Unlike putLong, this write is not routed through the patch proxy.
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, this, changeQuickRedirect, false, 13718).isSupported) {
            return;
        }
        editor.putLong(key, value);
        editor.apply();
    }
}
