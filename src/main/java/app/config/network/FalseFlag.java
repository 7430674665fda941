/*
 * Reports a feature as off: isEnabled returns Boolean.FALSE unless a patch installed through
 * changeQuickRedirect supplies its own result first.
 */
package app.config.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FalseFlag {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21234);
        return proxy.isSupported ? (Boolean) proxy.result : Boolean.FALSE;
    }
}
