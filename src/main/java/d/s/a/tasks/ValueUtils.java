/*
 * Static helpers for reading a long from JSON, rejecting null arguments with
 * IllegalArgumentException, and reading the wall-clock time.
 */
package d.s.a.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

import app.common.ErrorLogger;

public class ValueUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long optLong(JSONObject jSONObject, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject, str}, null, changeQuickRedirect, true, 5824);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // The value is read as a string and parsed: "42" or the number 42 gives 42, while "4.2" or
        // "abc" throws NumberFormatException inside and yields 0.
        String optString = jSONObject.optString(str);
        long j = 0;
        try {
            j = Long.valueOf(optString).longValue();
            return j;
        } catch (NumberFormatException unused) {
            return j;
        }
    }

    public static void requireNonNull(Object obj, String str) {
        if (!(PatchProxy.proxy(new Object[]{obj, str}, null, changeQuickRedirect, true, 5821).isSupported) && obj == null) {
            // The message is built by ErrorLogger.concat from the given name and a fixed suffix.
            throw new IllegalArgumentException(ErrorLogger.concat(str, "can not be null"));
        }
    }

    public static long currentTimeMillis() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5822);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return System.currentTimeMillis();
    }
}
