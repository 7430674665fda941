/*
 * Adapts ThrowableUtils.toStackTraceString to the Formatter interface, so a throwable can be
 * formatted through the shared registry.
 */
package logger.format.throwable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import logger.core.ThrowableUtils;
import app.sdk.alog.logger.format.Formatter;

public class ThrowableFormatter implements Formatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThrowableFormatter() {
    }

    @Override
    public String format(Object o) {
        Throwable throwable = (Throwable) o;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 5468);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Null gives an empty string, and an UnknownHostException anywhere in the cause chain
            // gives the fixed marker.
            return ThrowableUtils.toStackTraceString(throwable);
        }
    }
}
