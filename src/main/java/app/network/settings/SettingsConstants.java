/*
 * Holds only the patch hook changeQuickRedirect and defines no constants.
 */
package app.network.settings;

import com.meituan.robust.ChangeQuickRedirect;

public class SettingsConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
}
