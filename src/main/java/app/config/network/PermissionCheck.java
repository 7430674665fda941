/*
 * Answers whether the current build flavor is allowed after the usual patch override: Tmall,
 * Xiaoai, Jd, Xiaodu and Haier yield true, and any other flavor yields false.
 */
package app.config.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.theme.appearance.flavor.FlavorChecker;

public class PermissionCheck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean isAllowed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21242);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Splitting the flavors across two checks does not change the result, since either group
        // alone returns TRUE.
        if (FlavorChecker.INSTANCE.isTmall() || FlavorChecker.INSTANCE.isXiaoai()) {
            return Boolean.TRUE;
        }
        return (FlavorChecker.INSTANCE.isJd() || FlavorChecker.INSTANCE.isXiaodu() || FlavorChecker.INSTANCE.isHaier())
                ? Boolean.TRUE : Boolean.FALSE;
    }
}
