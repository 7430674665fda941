/*
 * Reads three values from the current Wi-Fi connection by invoking WifiInfo methods through
 * reflection. Their names are hex strings decoded by SdkBootstrap.hexToBytes. The WifiInfo comes
 * from the PatchProxy result when a patch handles the call, and otherwise from getConnectionInfo,
 * which is only called once PrivacyPolicy.agreed is set. Each value is cleaned by
 * StringSanitizer.sanitize. An empty value is replaced by a fetched default, a fetched separator
 * follows each value, and the joined text is trimmed.
 */
package device.info2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.patch4.PatchRegistry;
import app.patch4.PrivacyPolicy;

import java.lang.reflect.Method;

public final class WifiInfoCollector extends Dispatcher.Handler2 {
    @Override
    public Object handle(int cmd, long flags, String arg, Object obj) {
        WifiInfo wifiInfo;
        String macAddr = null;
        String bssid = null;
        String ssid = null;
        Context context = SdkEnvironment.Holder.context;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            // Robust patch hook around getConnectionInfo; the direct call only runs when the policy allows it
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], wifiManager, PatchRegistry.changeQuickRedirect, false, 19157);
            // isSupported means an installed patch supplied the result and the direct call is
            // skipped. WifiSignalReader uses the same patch id.
            if (proxyResult.isSupported) {
                wifiInfo = (WifiInfo) proxyResult.result;
            } else {
                if (!PrivacyPolicy.agreed) {
                    // The throw lands in the catch below, so without consent nothing is read and
                    // all three values fall back to their defaults.
                    throw new IllegalArgumentException("");
                }
                wifiInfo = wifiManager.getConnectionInfo();
            }

            // getDeclaredMethod finds only methods declared on the runtime WifiInfo class.
            // setAccessible allows calling non-public ones.
            Method method = wifiInfo.getClass().getDeclaredMethod(new String(SdkBootstrap.hexToBytes((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}))));
            method.setAccessible(true);
            macAddr = (String) method.invoke(wifiInfo, new Object[0]);

            Method method2 = wifiInfo.getClass().getDeclaredMethod(new String(SdkBootstrap.hexToBytes((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}))));
            method2.setAccessible(true);
            bssid = (String) method2.invoke(wifiInfo, new Object[0]);

            Method method3 = wifiInfo.getClass().getDeclaredMethod(new String(SdkBootstrap.hexToBytes((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}))));
            method3.setAccessible(true);
            // The third method returns an int, which is stored as decimal text; for example, -55
            // becomes "-55".
            int rssi = ((Integer) method3.invoke(wifiInfo, new Object[0])).intValue();
            ssid = Integer.toString(rssi);
        } catch (Throwable e) {
            // values read before the failure are kept
        }
        bssid = StringSanitizer.sanitize(bssid);
        macAddr = StringSanitizer.sanitize(macAddr);
        ssid = StringSanitizer.sanitize(ssid);

        StringBuilder sb = new StringBuilder();
        // Output order is first value, separator, second, separator, third, separator. Each value
        // is trimmed, or replaced by its default when null or empty.
        sb.append(null == macAddr || macAddr.length() <= 0 ? (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) : macAddr.trim());
        sb.append((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
        sb.append(null == bssid || bssid.length() <= 0 ? (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) : bssid.trim());
        sb.append((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
        sb.append(null == ssid || ssid.length() <= 0 ? (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) : ssid.trim());
        sb.append((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
        return sb.toString().trim();
    }
}
