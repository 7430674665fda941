/*
 * Provides one fixed thread pool, sized to the processor count at class load, that the trace
 * buffers use for their write tasks; tasks beyond that many threads wait in its queue.
 */
package app.trace3;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Executor executor;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    static {
        executor = Executors.newFixedThreadPool(cpuCount);
    }

    public static Context getContext() {
        return null;
    }

}
