/*
 * Reads resources through the application context from AppContextHolder, so callers need no
 * Context of their own. getString2 goes through getResources2, so a patched getResources2 also
 * changes what getString2 reads.
 */
package app.util2;

import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ResourceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Resources getResources2() {
        PatchProxyResult pb = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11843);
        if (pb.isSupported) {
            return (Resources) pb.result;
        }
        return AppContextHolder.getApplicationContext().getResources();
    }

    public static String getString2(int resId) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, null, changeQuickRedirect, true, 11838);
        if (pb.isSupported) {
            return (String) pb.result;
        }
        // An unknown id makes Resources.getString throw NotFoundException.
        return getResources2().getString(resId);
    }
}
