/*
 * Turns a JSON string into a GlobalTips object through JsonUtils, after letting a patch handle the
 * call first.
 */
package app.config.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.launch.JsonUtils;

public class MessageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlobalTips loadMessages(String str) {
        // The input string goes into the patch argument array, so a patch sees the same JSON.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 21221);
        return proxy.isSupported ? (GlobalTips) proxy.result : JsonUtils.fromJson(str, GlobalTips.class);
    }
}
