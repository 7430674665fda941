/*
 * Shared sentinel value -1, meaning "not set".
 */
package app.ui.error;

import com.meituan.robust.ChangeQuickRedirect;

public class Defaults {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int UNSET = -1;
}
