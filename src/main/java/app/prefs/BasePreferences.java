/*
 * Base for classes that keep settings in one private SharedPreferences file named by prefsName.
 * getPreferences opens that file; it returns null when there is no Context and throws when the
 * name is empty. saveValue stores any value there as a Gson JSON string, applied in the
 * background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BasePreferences {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Subclasses may change the file name, but it must not be empty when getPreferences runs.
     */
    public String prefsName = "default_config";

    public final SharedPreferences getPreferences(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 21270);
        if (result.isSupported) {
            return (SharedPreferences) result.result;
        }
        // With no Context the result is null, which saveValue treats as nothing to write.
        if (context == null)
            return null;
        // the file name check can be taken over by a hot patch
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21274).isSupported
                && TextUtils.isEmpty(prefsName))
            throw new IllegalStateException("filename can not bo null");
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void saveValue(Context context, String key, Object value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, this, changeQuickRedirect, false, 21263).isSupported) {
            return;
        }
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // Every value is stored in its JSON form, even a plain string, so the string a is
            // saved with surrounding quotes.
            editor.putString(key, new Gson().toJson(value));
            editor.apply();
        }
    }
}
