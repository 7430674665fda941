/*
 * Declares only a static ChangeQuickRedirect field, which starts null, and nothing else.
 */
package app.feed.redirect;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
