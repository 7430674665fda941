/*
 * Reads the dynamic-cover switch from the "aweme_app" preferences once and caches it in static
 * fields for the rest of the process.
 */
package app.settings;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DynamicCoverSettings {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean dynamicCoverEnabled;
    public static boolean dynamicCoverLoaded = false;

    public static boolean isDynamicCoverEnabled(Context context) {
        PatchProxyResult dynamic = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20973);
        if (dynamic.isSupported) {
            return (Boolean) dynamic.result;
        }
        if (!dynamicCoverLoaded) {
            // When the preference was never written, the default is true on API 23 (M) and later
            // and false below it.
            boolean defaultValue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            dynamicCoverEnabled = context.getSharedPreferences("aweme_app", 0).getBoolean("use_dynamic_cover", defaultValue);
            // Once this flag is set, later changes to the preference are not read again; the
            // cached value is returned.
            dynamicCoverLoaded = true;
        }
        return dynamicCoverEnabled;
    }


}
