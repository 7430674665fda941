/*
 * Converts a dp value to whole pixels using the application's display density, after the usual
 * PatchProxy check.
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DensityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(double value) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{Double.valueOf(value)}, null, changeQuickRedirect, true, 11871);
        if (pb.isSupported) {
            return ((Integer) pb.result).intValue();
        }
        // Adding 0.5 before the int cast rounds positive results to nearest: density 2.75 times 10
        // dp is 27.5, plus 0.5 gives 28.
        return (int) ((AppContextHolder.getApplicationContext().getResources().getDisplayMetrics().density * value) + 0.5d);
    }
}
