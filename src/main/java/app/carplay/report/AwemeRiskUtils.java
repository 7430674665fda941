/*
 * Answers two yes/no risk questions about an Aweme by reading one flag each from its risk model.
 * Each method first offers the call to the patch proxy and returns the proxy's result whenever it
 * reports the call as supported.
 */
package app.carplay.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public class AwemeRiskUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when aweme and its risk model are both non-null and the model's vote flag
     * is set. A null at either level gives false instead of throwing.
     */
    public static boolean isVoteRisk(Aweme aweme) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 13276);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (aweme == null || aweme.getAwemeRiskModel() == null || !aweme.getAwemeRiskModel().isVote()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same null-tolerant check as isVoteRisk but on the warn flag, so the two answers are
     * independent of each other.
     */
    public static boolean isWarnRisk(Aweme aweme) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{aweme}, null, changeQuickRedirect, true, 13275);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        } else if (aweme == null || aweme.getAwemeRiskModel() == null || !aweme.getAwemeRiskModel().isWarn()) {
            return false;
        } else {
            return true;
        }
    }
}
