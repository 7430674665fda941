/*
 * Thin wrapper that sends debug messages to Logger.d with the given tag, unless the Robust patch
 * hook handles the call first.
 */
package app.util;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void d(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 5336).isSupported) {
            return;
        }
        Logger.d(tag, message);
    }
}
