/*
 * Declares only a static ChangeQuickRedirect field, which starts out as null.
 */
package app.patch.flags;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirectHolderB {
    public static ChangeQuickRedirect changeQuickRedirect;
}
