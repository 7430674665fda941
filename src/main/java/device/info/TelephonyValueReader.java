/*
 * Dispatcher handler that reads one string from the system TelephonyManager by reflectively
 * calling a declared method found by name, then sanitizes it with StringSanitizer.
 */
package device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import device.info2.Dispatcher;
import device.info2.SdkBootstrap;
import device.info2.SdkEnvironment;
import device.info2.StringSanitizer;

public final class TelephonyValueReader extends Dispatcher.Handler2 {
    @Override
    public Object handle(int event, long eventTime, String sourceIp, Object data) {
        Context context = SdkEnvironment.Holder.context;
        // Starts as null, so on any failure StringSanitizer.sanitize receives null, where
        // TelephonyIdReader passes an empty string.
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                // Throwing routes a missing TelephonyManager into the catch below, the same path
                // as any reflection failure.
                throw new NullPointerException("null TM");
            }
            Class<?> clazz = telephonyManager.getClass();
            Method method = clazz.getDeclaredMethod(new String(SdkBootstrap.hexToBytes("")));
            // Makes a declared method callable even when it is not public.
            method.setAccessible(true);
            deviceId = (String) method.invoke(telephonyManager);
        } catch (Throwable ignored) {
        }
        return StringSanitizer.sanitize(deviceId);
    }
}
