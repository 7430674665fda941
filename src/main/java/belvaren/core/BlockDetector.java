package belvaren.core;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;

import belvaren.base.BaseListener;
import belvaren.common.ProcessNameCache;
import belvaren.common.thread.WorkerThread;

/**
 * The lag monitor's watch on the main looper: it times each message by the looper's dispatch lines,
 * takes the main thread's stack once a message has run past the threshold, and has a block that long
 * reported (BlockReportTask) on the monitor's worker thread.
 */
public class BlockDetector implements Printer {
    public final BelvaRen monitor = new BelvaRen();
    public final long thresholdMs;
    public long startMs;
    public volatile String stack;
    public final Runnable sampler = () -> stack = stackOf(Looper.getMainLooper().getThread());
    private final WorkerThread worker = AsyncEventManager.InstanceHolder.instance.thread;

    public BlockDetector(long thresholdMs) {
        this.thresholdMs = thresholdMs;
    }

    public static BlockDetector start(long thresholdMs) {
        BlockDetector detector = new BlockDetector(thresholdMs);
        Looper.getMainLooper().setMessageLogging(detector);
        return detector;
    }

    @Override
    public void println(String line) {
        BaseListener.currentMs = SystemClock.uptimeMillis();
        if (line.startsWith(">>>>> Dispatching")) {
            startMs = BaseListener.currentMs;
            stack = null;
            worker.sendMessageDelayed(Message.obtain(null, sampler), thresholdMs);
        } else if (line.startsWith("<<<<< Finished") && startMs != 0) {
            if (worker.handler != null) worker.handler.removeCallbacks(sampler);
            long cost = BaseListener.currentMs - startMs;
            if (cost >= thresholdMs) {
                BlockInfo info = new BlockInfo();
                info.startMs = startMs;
                info.costMs = cost;
                info.timestamp = System.currentTimeMillis();
                info.stack = stack;
                info.rawTrace = stack;
                info.processName = ProcessNameCache.processName;
                AsyncEventManager.InstanceHolder.instance.post(new BlockReportTask(monitor, info, false));
            }
        }
    }

    private static String stackOf(Thread thread) {
        StringBuilder trace = new StringBuilder();
        for (StackTraceElement element : thread.getStackTrace()) {
            trace.append("at ").append(element).append('\n');
        }
        return trace.toString();
    }
}
