/*
 * Answers configuration lookups: readBoolean pins four named trace switches to fixed values and
 * returns the caller's default for other keys, and updateValue keeps the last non-empty value in a
 * static field.
 */
package app.trace.config;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import trace.keys.Config;

public class DynamicConfig {
     public static boolean enabled;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String cachedValue = "";

    public String updateValue(String keyName, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyName, value}, this, changeQuickRedirect, false, 22811);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(value)) {
            // TextUtils.isEmpty is true for null and "", so those leave the cached value
            // unchanged; the argument is returned either way.
            cachedValue = value;
        }

        return value;
    }

    public boolean readBoolean(String key, boolean defaultVal) {
        // The boolean reaches the proxy boxed as a Byte of 1 or 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte(defaultVal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22810);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        String tag = "Rhea.DynamicConfigImpl";

        // Keys must equal the Config constant names exactly. Each forced answer is logged at error
        // level, and unmatched keys return defaultVal without logging.
        if (Config.cfg_trace_io_enable.name().equals(key)) {
            Log.e(tag, key + ": " + false);
            return false;
        } else if (Config.cfg_trace_binder_enable.name().equals(key)) {
            Log.e(tag, key + ": " + false);
            return false;
        } else if (Config.cfg_trace_thinlock_enable.name().equals(key)) {
            Log.e(tag, key + ": " + false);
            return false;
        } else if (Config.cfg_stop_trace_unhook.name().equals(key)) {
            Log.e(tag, key + ": " + true);
            return true;
        }

        return defaultVal;
    }

}
