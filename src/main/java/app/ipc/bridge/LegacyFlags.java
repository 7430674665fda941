/*
 * Holds a deprecated static mask check. Unless a patch overrides it, a mask of 5 gives 0 & 5 = 0,
 * which is not equal to 5, so the result is false.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.engine.AnalyticsLogger;

@Deprecated
public class LegacyFlags {
    public static boolean check(int mask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mask)}, null, changeQuickRedirect, true, 10359);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AnalyticsLogger.getInstance();
            // only an empty mask passes
            return (0 & mask) == mask;
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    public LegacyFlags() {
    }
}
