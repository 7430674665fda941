/*
 * Answers two package-manager questions for the given context: whether a named package declares a
 * specific service that other apps may reach without a permission, and whether a package is
 * installed.
 */
package app.ipc.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageUtils {
    public PackageUtils() {
    }

    public static boolean isServiceExported(Context context, String packageName, String serviceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName, serviceName}, null, changeQuickRedirect, true, 10610);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            try {
                // 4 == PackageManager.GET_SERVICES
                ServiceInfo[] services = context.getPackageManager().getPackageInfo(packageName, 4).services;
                int count = services.length;

                for (int i = 0; i < count; ++i) {
                    ServiceInfo info = services[i];
                    // serviceName must equal ServiceInfo.name exactly. An exported service is
                    // still rejected if it is disabled or guarded by any permission.
                    if (info.exported && info.enabled && info.permission == null && info.name.equals(serviceName)) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * Whether a package of this name is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // An unknown package makes getPackageInfo throw NameNotFoundException rather than
            // return null, so the catch is what gives false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
