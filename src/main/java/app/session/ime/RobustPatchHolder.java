/*
 * Holds only the static patch redirect hook, with no other members.
 */
package app.session.ime;

import com.meituan.robust.ChangeQuickRedirect;

public class RobustPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
