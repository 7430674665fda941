/*
 * Converts an ExpireInfo to a JSON string and back through JsonUtils. In each direction, a patch
 * reached through PatchProxy first gets the chance to supply the result, and the body below runs
 * only when none does.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.launch.JsonUtils;

@Keep
public class ExpireInfoConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String from(ExpireInfo expireInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{expireInfo}, this, changeQuickRedirect, false, 21211);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return JsonUtils.toJson(expireInfo);
    }

    public ExpireInfo to(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 21210);
        if (proxy.isSupported) {
            return (ExpireInfo) proxy.result;
        }
        // Whatever JsonUtils.fromJson yields is returned unchecked, and this method adds no
        // fallback to a default ExpireInfo.
        return JsonUtils.fromJson(json, ExpireInfo.class);
    }
}
