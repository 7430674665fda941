/*
 * Formats a Thread as the text "Thread: " followed by its name.
 */
package logger.format.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.alog.logger.format.Formatter;

public class ThreadFormatter implements Formatter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String prefix;

    public ThreadFormatter() {
        prefix = "Thread: ";
    }

    @Override
    public String format(Object o) {
        Thread thread = (Thread) o;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thread}, this, changeQuickRedirect, false, 5470);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A thread named main gives "Thread: main"; the argument must be a non-null Thread for
            // the cast and getName call.
            return app.support.text.builder.StringBuilders.newBuilder("Thread: ").append(thread.getName()).toString();
        }
    }
}
