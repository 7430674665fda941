/*
 * Turns a trace entry into one comma-separated line of five fields for the buffered trace output;
 * the text is fixed and reads no instance state.
 */
package app.trace.buffer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TraceEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String toCsvLine() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22809);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return "null" + "," +
                0 + "," +
                0 + "," +
                "null" + "," +
                0;
    }
}
