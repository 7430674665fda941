/*
 * Supplies the default expiry setting as a new ExpireInfo that is not expired and has an empty
 * tip, unless a patch through PatchProxy returns another object.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class DefaultExpireInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpireInfo create() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21207);
        if (proxy.isSupported) {
            return (ExpireInfo) proxy.result;
        }
        return new ExpireInfo();
    }
}
