/*
 * Sends each batch of trace methods to the shared thread pool. There an UploadTask turns its own
 * copy of the batch into newline-separated CSV lines and writes them through TraceOutput in one
 * call.
 */
package app.trace.buffer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.trace3.ExecutorHolder;
import app.trace.output.TraceOutput;

public class TraceMethodUploader {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<TraceMethod> traceRecords = new ArrayList<>();

    public static void cacheTraceMethods(List<TraceMethod> traceMethod) {
        if (PatchProxy.proxy(new Object[]{traceMethod}, null, changeQuickRedirect, true, 22800).isSupported) {
            return;
        }
        if ("component".equals(null)) {
            if (traceMethod.size() > 100) {
                traceRecords.clear();
            }
            traceRecords.addAll(traceMethod);
            return;
        }
        // Each call queues its own task, so batches may be written out of order when the pool has
        // several threads.
        ExecutorHolder.executor.execute(new UploadTask(traceMethod));
    }

    public static class UploadTask<T extends TraceMethod> implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<T> methods = new ArrayList<>();

        UploadTask(List<T> traceMethod) {
            // The copy lets the caller reuse or clear its list once cacheTraceMethods returns.
            methods.addAll(traceMethod);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22799).isSupported) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            // Walks the batch from last to first, so methods come out in reverse order, and the
            // newline before each line makes the output start with one.
            for (int i = methods.size() - 1; i >= 0; i--) {
                builder.append("\n");
                TraceMethod traceMethod = methods.get(i);
                builder.append(traceMethod.toCsvLine());
            }
            TraceOutput.INSTANCE.write(builder.toString(), ExecutorHolder.getContext());
            methods.clear();
        }
    }
}
