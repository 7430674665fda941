/*
 * Holds one static Robust redirect slot and no other members.
 */
package app.analytics.event2;

import com.meituan.robust.ChangeQuickRedirect;

public class LogPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
