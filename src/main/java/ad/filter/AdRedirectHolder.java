/*
 * Holds one static Robust redirect slot and no other members.
 */
package ad.filter;

import com.meituan.robust.ChangeQuickRedirect;

public class AdRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
