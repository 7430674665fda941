/*
 * Serves legacy settings from the SharedPreferences file named aweme-app, and each lookup falls
 * back to a fixed default for a missing key. Every method first offers its key to a patch through
 * changeQuickRedirect and reads prefs only when no patch handles the call.
 */
package app.config.network;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.settings.core.AppContext;
import app.settings.core.LegacySettingsSource;

public class SharedPrefsStore implements LegacySettingsSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Opened once per instance at construction in private mode (0), so AppContext must already
     * hold a context before this class is created.
     */
    public SharedPreferences prefs = AppContext.getContext().getSharedPreferences("aweme-app", 0);

    @Override
    public boolean contains(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 21232);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.prefs.contains(str);
    }

    @Override
    public boolean getBoolean(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 21228);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.prefs.getBoolean(str, false);
    }

    @Override
    public int getInt(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 21229);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.prefs.getInt(str, 0);
    }

    @Override
    public String getString(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 21233);
        // A missing key yields an empty string rather than null.
        return proxy.isSupported ? (String) proxy.result : this.prefs.getString(str, "");
    }
}
