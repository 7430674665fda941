/*
 * Logs under the Android tag JsBridge2, but only while debugEnabled is true; when it is false
 * nothing is logged. The variants that take a throwable also log its full stack trace as a second
 * entry.
 */
package app.web.hybrid.bridge.core;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JsLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Global switch read by every method here; it also decides whether throwIfDebug raises or
     * drops its exception.
     */
    public static boolean debugEnabled;

    public static void logError(String str, Throwable th) {
        if (PatchProxy.proxy(new Object[]{str, th}, null, changeQuickRedirect, true, 4713).isSupported) {
            return;
        }
        if (debugEnabled) {
            Log.e("JsBridge2", str, th);
            Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(th));
        }
    }

    public static void logInfo(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 4714).isSupported) {
            return;
        }
        if (debugEnabled) {
            Log.i("JsBridge2", str);
        }
    }

    public static void logWarning(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 4712).isSupported) {
            return;
        }
        if (debugEnabled) {
            Log.w("JsBridge2", str);
        }
    }

    public static void logWarningWithStack(String str, Throwable th) {
        if (PatchProxy.proxy(new Object[]{str, th}, null, changeQuickRedirect, true, 4711).isSupported) {
            return;
        }
        if (debugEnabled) {
            Log.w("JsBridge2", str, th);
            Log.w("JsBridge2", "Stacktrace: " + Log.getStackTraceString(th));
        }
    }

    /**
     * Raises the given exception only in debug mode and otherwise discards it, so checks routed
     * through here, such as ParamSerializer.validateJsonObject, do not stop calls. Unlike the
     * logging methods, it has no PatchProxy hook.
     */
    public static void throwIfDebug(RuntimeException runtimeException) {
        if (debugEnabled) {
            throw runtimeException;
        }
    }
}
