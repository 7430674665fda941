/*
 * Collects trace entries in a static list. On flush the entries go to the shared pool, where a
 * FlushTask writes them as newline-prefixed CSV lines through TraceOutput in one call.
 */
package app.trace.buffer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.trace3.ExecutorHolder;
import app.trace.output.TraceOutput;

public class TraceRecordBuffer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<TraceEntry> buffer = new ArrayList<>(500);

    public static void flush() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22803).isSupported) {
            return;
        }
        // An empty buffer queues no task, so nothing is written.
        if (buffer.size() == 0) {
            return;
        }
        ExecutorHolder.executor.execute(new FlushTask(buffer));
        // The task has already copied the entries, so a fresh list with the same capacity takes
        // new entries while the copy is written.
        buffer = new ArrayList<>(500);
    }

    public static class FlushTask<T extends TraceEntry> implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<TraceEntry> items = new ArrayList<>(500);

        FlushTask(List<TraceEntry> traceEntries) {
            items.addAll(traceEntries);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22802).isSupported) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            // Unlike UploadTask, entries keep their insertion order.
            for (int i = 0; i < items.size(); i++) {
                builder.append("\n");
                TraceEntry traceEntry = items.get(i);
                builder.append(traceEntry.toCsvLine());
            }
            TraceOutput.INSTANCE.write(builder.toString(), ExecutorHolder.getContext());
        }
    }
}
