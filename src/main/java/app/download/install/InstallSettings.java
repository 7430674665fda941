/*
 * Provides a lazily created process-wide instance and reads one install rule from the shared
 * AppSettings JSON: whether installing an invalid downloaded file is forbidden.
 */
package app.download.install;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InstallSettings {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declared volatile so that the double-checked locking in getInstance gives other threads a
     * fully built instance and never a partly constructed one.
     */
    public static volatile InstallSettings instance;

    public Handler handler = null;

    public static InstallSettings getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6980);
        if (proxy.isSupported) {
            return (InstallSettings) proxy.result;
        }

        if (instance == null) {
            synchronized (InstallSettings.class) {
                if (instance == null) {
                    instance = new InstallSettings();
                }
            }
        }
        return instance;
    }

    public boolean isForbidInvalidInstall() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6979);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A missing key defaults to 0, so the rule is on only when the setting is exactly 1. A
        // value of 2, for example, leaves it off.
        return AppSettings.getSettings().optInt("forbid_invalidte_download_file_install", 0) == 1;
    }
}
