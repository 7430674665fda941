/*
 * Reports whether a feed item carries raw ad data, unless a Robust patch supplies the answer.
 */
package ad.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class RawAdChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasRawAdData(Aweme item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 14107);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This checks that the raw-ad object is present, not what it contains, so a null item
        // gives false.
        return item != null && item.getAwemeRawAd() != null;
    }
}
