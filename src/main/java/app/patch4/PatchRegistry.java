/*
 * Declares one static Robust ChangeQuickRedirect field and no other members.
 */
package app.patch4;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
}
