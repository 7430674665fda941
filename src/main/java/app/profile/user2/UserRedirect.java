/*
 * Holds the patch hook that UserLoader's callable checks before fetching a user.
 */
package app.profile.user2;

import com.meituan.robust.ChangeQuickRedirect;

public class UserRedirect {
    public static ChangeQuickRedirect changeQuickRedirect;
}
