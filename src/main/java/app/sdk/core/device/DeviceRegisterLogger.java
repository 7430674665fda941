package app.sdk.core.device;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Log lines of the device registration.
 */
public final class DeviceRegisterLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DeviceRegisterLogger() {
    }

    public static void log(String tag, String message) {
        Logger.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Logger.e(tag, message, throwable);
    }
}
