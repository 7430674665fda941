/*
 * Reports whether any login option applies to the current build flavor, returning true for a
 * Xiaodu, Tmall or Xiaoai flavor unless a patch answers first.
 */
package app.config.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.theme.appearance.flavor.FlavorChecker;

public class LoginStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean isAnyLoginEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21203);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The chain stops at the first matching flavor, and every other flavor gets false.
        return FlavorChecker.INSTANCE.isXiaodu() || FlavorChecker.INSTANCE.isTmall() || FlavorChecker.INSTANCE.isXiaoai();
    }
}
