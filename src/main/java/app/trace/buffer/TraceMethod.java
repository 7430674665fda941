/*
 * Renders a trace method two ways: as a comma-separated line for file output or as a labelled
 * field list for debugging. Both strings are fixed and read no instance state.
 */
package app.trace.buffer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TraceMethod  {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String toCsvLine() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22805);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Six fields, one more than a TraceEntry line; TraceMethodUploader writes each of these
        // after a newline.
        return "0,0,0,0,null,0";
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22807);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Ten labelled fields, with string values in single quotes and the others bare.
        return "TraceMethod{" +
                "methodId=" + 0 + "" +
                ", methodName='" + "null" + '\'' +
                ", ownerClass='" + "null" + '\'' +
                ", depth=" + 0 + "" +
                ", threadName='" + "null" + '\'' +
                ", threadId=" + 0 + "" +
                ", inTime=" + 0 + "" +
                ", outTime=" + 0 + "" +
                ", keep=" + false + "" +
                '}';
    }
}
