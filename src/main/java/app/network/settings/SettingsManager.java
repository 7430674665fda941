/*
 * Posts to a settings URL through HttpClient.DEFAULT and returns the string that sendData gives
 * back, or null when the request throws.
 */
package app.network.settings;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.HttpClient;

public class SettingsManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String postSettings(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 21053);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The body is a single zero byte sent as application/json, and both boolean flags are
        // passed to sendData as fixed values.
        byte[] bArr = new byte[1];
        Log.d("SettingsManager", "executeSettingPost: ");
        try {
            return HttpClient.DEFAULT.sendData(url, bArr, false, "application/json", true);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
