/*
 * Static holder for the app name and version; the getters return the public fields as last
 * assigned, and null until they are set.
 */
package app.util;

import com.meituan.robust.ChangeQuickRedirect;

public class AppInfo {
    public static String appName;
    public static String appVersion;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
