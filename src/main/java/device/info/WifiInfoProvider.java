/*
 * Dispatcher handler that reads the current Wi-Fi connection info and joins two string values and
 * one integer value into one trimmed string. Each value comes from a declared WifiInfo method
 * called through reflection. A Robust patch redirect may supply the connection info; otherwise
 * WifiManager is queried, but only after the privacy policy flag is set. The catch block formats
 * whatever values were read before a failure, so a partial result is still returned.
 */
package device.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

import app.patch4.PrivacyPolicy;
import app.patch4.PatchRegistry;
import device.info2.Dispatcher;
import device.info2.SdkBootstrap;
import device.info2.SdkEnvironment;
import device.info2.StringSanitizer;

public final class WifiInfoProvider extends Dispatcher.Handler2 {
    @Override
    public Object handle(int event, long eventTime, String sourceIp, Object data) {
        String resultString = "";
        String nullLabel = "null";
        Context context = SdkEnvironment.Holder.context;
        String firstValue = null;
        String secondValue = null;
        String numericValue = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo;
            // PatchProxy.proxy may hand back a patched result. When isSupported is true, that
            // result becomes the WifiInfo and the privacy check below is skipped.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], wifiManager, PatchRegistry.changeQuickRedirect, false, 19157);
            if (proxyResult.isSupported) {
                wifiInfo = (WifiInfo) proxyResult.result;
            } else {
                // Without agreement the exception is caught below, and every field then falls back
                // to its placeholder.
                if (!PrivacyPolicy.agreed) {
                    throw new IllegalArgumentException("getConnectionInfo Privacy policy has not been agreed!");
                }
                wifiInfo = wifiManager.getConnectionInfo();
            }
            Class<?> clazz = wifiInfo.getClass();
            Method method = clazz.getDeclaredMethod(new String(SdkBootstrap.hexToBytes("")));
            method.setAccessible(true);
            firstValue = (String) method.invoke(wifiInfo);
            method = clazz.getDeclaredMethod(new String(SdkBootstrap.hexToBytes("")));
            method.setAccessible(true);
            secondValue = (String) method.invoke(wifiInfo);
            method = clazz.getDeclaredMethod(new String(SdkBootstrap.hexToBytes("")));
            method.setAccessible(true);
            // The third method returns an Integer. A null result fails on unboxing and lands in
            // the catch, with the first two values already set.
            numericValue = Integer.toString((Integer) method.invoke(wifiInfo));
            String sanitizedSecond = StringSanitizer.sanitize(secondValue);
            String sanitizedFirst = StringSanitizer.sanitize(firstValue);
            String sanitizedNumeric = StringSanitizer.sanitize(numericValue);
            StringBuilder sb = new StringBuilder();
            // A null or empty value falls back to the null label for the first two fields and to
            // nothing for the number.
            sb.append(sanitizedFirst != null && sanitizedFirst.length() > 0 ? sanitizedFirst.trim() : nullLabel);
            sb.append("");
            sb.append(sanitizedSecond != null && sanitizedSecond.length() > 0 ? sanitizedSecond.trim() : nullLabel);
            sb.append("");
            sb.append(sanitizedNumeric != null && sanitizedNumeric.length() > 0 ? sanitizedNumeric.trim() : "");
            sb.append("");
            resultString = sb.toString().trim();
        } catch (Throwable ignored) {
            // Same formatting as the success path, applied to whichever values were read before
            // the failure; values never reached stay null and become placeholders.
            String sanitizedSecond = StringSanitizer.sanitize(secondValue);
            String sanitizedFirst = StringSanitizer.sanitize(firstValue);
            String sanitizedNumeric = StringSanitizer.sanitize(numericValue);
            StringBuilder sb = new StringBuilder();
            sb.append(sanitizedFirst != null && sanitizedFirst.length() > 0 ? sanitizedFirst.trim() : nullLabel);
            sb.append("");
            sb.append(sanitizedSecond != null && sanitizedSecond.length() > 0 ? sanitizedSecond.trim() : nullLabel);
            sb.append("");
            sb.append(sanitizedNumeric != null && sanitizedNumeric.length() > 0 ? sanitizedNumeric.trim() : "");
            sb.append("");
            resultString = sb.toString().trim();
        } finally {
            // Returning from finally suppresses any throwable, including one thrown inside the
            // catch block, so the caller always gets a string.
            return resultString;
        }
    }
}
