/*
 * Holds only a static changeQuickRedirect hook and has no other behavior.
 */
package logger.core;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RedirectHolder() {
    }
}
