/*
 * Static checks on an item's visibility and on its author's relation to the viewer. Each returns
 * false when the item, or the nested status or author it reads, is null, and true only for one
 * specific code. isPrivate and isFriendsOnly compare the status's privateStatus with 2 and 1;
 * isMutualFriend compares the author's followStatus with 2. Each check defers to PatchProxy first.
 */
package app.player.prestart;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeVisibility {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPrivate(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 15374);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (aweme == null || aweme.getStatus() == null || aweme.getStatus().getPrivateStatus() != 2) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isMutualFriend(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 15373);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (aweme == null || aweme.getAuthor() == null || aweme.getAuthor().getFollowStatus() != 2) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isFriendsOnly(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 15376);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (aweme == null || aweme.getStatus() == null || aweme.getStatus().getPrivateStatus() != 1) {
            return false;
        } else {
            return true;
        }
    }
}
