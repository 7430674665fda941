package app.download.install2;

import com.meituan.robust.ChangeQuickRedirect;

/** The ROM's version name (ro.miui.ui.version.name), read once. */
public class VersionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String versionName;

    public static void loadVersion() {
        if (versionName != null) {
            return;
        }
        try {
            versionName = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
        } catch (Exception e) {
            versionName = "";
        }
    }
}
