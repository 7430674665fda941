package app.threadpool;

import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the executors of ThreadPoolManager for each task type.
 */
public class DefaultExecutorFactory implements ThreadPoolManager.ExecutorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int SMALL_MAX_THREADS = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int LARGE_MAX_THREADS = CPU_COUNT * 2 + 1;

    /** A task that no pool takes runs on the thread that submitted it. */
    public static final RejectedExecutionHandler RPE = new ThreadPoolExecutor.CallerRunsPolicy();

    /**
     * Threads are named name-1, name-2...; with setPriority each one runs at the given
     * android.os.Process priority.
     */
    public static ThreadFactory newThreadFactory(final String name, final boolean setPriority, final int priority) {
        final AtomicInteger count = new AtomicInteger(0);
        return runnable -> new Thread(() -> {
            if (setPriority) {
                Process.setThreadPriority(priority);
            }
            runnable.run();
        }, name + "-" + count.incrementAndGet());
    }

    /** IO work waits on disk and network, so the pool may grow wide and its threads time out. */
    public ExecutorService createIoExecutor() {
        TaskThreadPoolExecutor executor = new TaskThreadPoolExecutor(TaskType.IO, LARGE_MAX_THREADS * 2, LARGE_MAX_THREADS * 2, 30L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), newThreadFactory("tp-io", false, 0), RPE);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
