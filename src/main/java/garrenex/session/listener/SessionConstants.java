/*
 * Holds only the PatchProxy redirect that GarrenexSessionManager checks before it reads the
 * session cookie.
 */
package garrenex.session.listener;

import com.meituan.robust.ChangeQuickRedirect;

public class SessionConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
}
