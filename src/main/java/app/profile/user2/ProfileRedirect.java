/*
 * Holds the patch hook that AwemeListPresenter's page loader checks first.
 */
package app.profile.user2;

import com.meituan.robust.ChangeQuickRedirect;

public class ProfileRedirect {
    public static ChangeQuickRedirect changeQuickRedirect;
}
