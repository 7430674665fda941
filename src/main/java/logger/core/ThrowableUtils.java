/*
 * Turns a throwable into printable stack-trace text, or into a short fixed marker when any link in
 * its cause chain is an UnknownHostException.
 */
package logger.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class ThrowableUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThrowableUtils() {
    }

    public static String toStackTraceString(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 5487);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A null throwable yields an empty string rather than an error.
            if (throwable == null) {
                return "";
            } else {
                // Network lookup failures are reduced to a fixed marker instead of a full trace.
                for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                    // Checks the throwable itself and each nested cause, so an
                    // UnknownHostException wrapped two levels deep still gives the marker.
                    if (cause instanceof UnknownHostException) {
                        return "ALOG:UnknownHostException";
                    }
                }

                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);

                // Any error thrown while printing is swallowed, and the text written before it is
                // kept.
                try {
                    throwable.printStackTrace(printWriter);
                } catch (Throwable ignored) {
                }

                // Flushing moves any text held in the PrintWriter into the StringWriter before it
                // is read.
                printWriter.flush();
                return writer.toString();
            }
        }
    }
}
