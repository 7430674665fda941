/*
 * Static ad checks on a feed item. Each method first passes its argument to the Robust patch proxy
 * and returns the patched value when the proxy reports support. Otherwise it decides from the item
 * and its author.
 */
package ad.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;

public class AdChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查 Aweme 是否是原始广告
     *
     * @param item Aweme 之类的 item
     * @return true 为广告，false 为非广告
     */
    public static boolean isRawAd(Aweme item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 14095);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null item is never a raw ad; otherwise the item's own flag decides.
        return item != null && item.isRawAd();
    }

    /**
     * A null item gives false, but an item with no author counts as a fake ad.
     */
    public static boolean isAuthorAdFake(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 14094);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (aweme == null) {
            return false;
        }
        User author = aweme.getAuthor();
        if (author == null) {
            return true;
        }
        return author.isAdFake();
    }
}
