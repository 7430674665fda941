/*
 * Returns the decimal text of an int read from the current WifiInfo through a reflectively invoked
 * method whose name is hex-decoded by SdkBootstrap.hexToBytes. When nothing was read, it returns a
 * fetched default instead. It uses the same patch hook and consent gate as WifiInfoCollector, but
 * gets the service from the application context.
 */
package device.info2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.patch4.PatchRegistry;
import app.patch4.PrivacyPolicy;

import java.lang.reflect.Method;

public final class WifiSignalReader extends Dispatcher.Handler2 {
    @Override
    public Object handle(int cmd, long flags, String arg, Object obj) {
        String rssi = null;
        Context context = SdkEnvironment.Holder.context;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
            // Robust patch hook around getConnectionInfo; the direct call only runs when the policy allows it
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], wifiManager, PatchRegistry.changeQuickRedirect, false, 19157);
            WifiInfo connectionInfo;
            if (proxyResult.isSupported) {
                connectionInfo = (WifiInfo) proxyResult.result;
            } else {
                if (!PrivacyPolicy.agreed) {
                    // The throw is swallowed below, so without consent the default string is
                    // returned.
                    throw new IllegalArgumentException("");
                }
                connectionInfo = wifiManager.getConnectionInfo();
            }

            Method method = connectionInfo.getClass().getDeclaredMethod(new String(SdkBootstrap.hexToBytes((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}))));
            method.setAccessible(true);
            // A null WifiInfo, a missing method or a non-Integer result throws and is ignored,
            // which leaves rssi null and selects the default.
            int rssiValue = ((Integer) method.invoke(connectionInfo, new Object[0])).intValue();
            rssi = Integer.toString(rssiValue);
        } catch (Throwable e) {
            // ignore
        }
        return TextUtils.isEmpty(rssi) ? (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}) : rssi.trim();
    }
}
