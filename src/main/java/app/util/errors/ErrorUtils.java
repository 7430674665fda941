/*
 * Static error helpers in which logException forwards to throwOrWrap with an empty message.
 * throwOrWrap throws only when DebugFlags.isDebug() is true.
 */
package app.util.errors;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.launch.DebugFlags;

public class ErrorUtils {
    public static void logTrace() {
    }

    public static void logDebug(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 16858).isSupported) {
        }
    }

    public static void logWarning() {
    }

    public static void reportError() {
    }

    public static void logException(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, null, changeQuickRedirect, true, 16857).isSupported) {
            return;
        }
        throwOrWrap("", exc);
    }

    public static void throwOrWrap(String str, Exception exc) {
        if (PatchProxy.proxy(new Object[]{str, exc}, null, changeQuickRedirect, true, 16859).isSupported) {
            return;
        }
        // In debug builds a RuntimeException is rethrown unchanged and any other exception is
        // wrapped with str as its message. Otherwise the method returns and the caller carries on.
        if (DebugFlags.isDebug()) {
            if (exc instanceof RuntimeException) {
                throw ((RuntimeException) exc);
            }
            throw new RuntimeException(str, exc);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
