package app.main.core.shared.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The intent that starts the package's launcher activity, or null when it has none. */
    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** Performance monitoring runs in the app's main process only. */
    public static boolean isMonitorEnabled(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }
}
