/*
 * Raw method that wraps a LegacyHandler. The dispatcher casts raw methods to this type and feeds
 * the handler a LegacyMessage plus a result JSONObject.
 */
package app.web.hybrid.bridge.core;

import com.meituan.robust.ChangeQuickRedirect;

import app.web.hybrid.bridge.legacy.LegacyHandler;

public class LegacyMethodCall extends RawMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LegacyHandler legacyHandler;

    public LegacyMethodCall(LegacyHandler legacyHandler) {
        this.legacyHandler = legacyHandler;
    }
}
