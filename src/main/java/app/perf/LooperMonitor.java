/*
 * Times each message a HandlerThread's looper handles, by acting as the Printer that receives the
 * looper's log lines. A dispatch line records thread CPU and elapsed wall clock in milliseconds. A
 * finish line adds the differences, with a count, to the ThreadStats kept under the thread's name
 * in MonitorRegistry.stats.
 */
package app.perf;

import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Printer;

public final class LooperMonitor implements Printer {

    public final HandlerThread thread;
    public long cpuStart;
    public long cpuEnd;
    public long wallStart;
    public long wallEnd;

    public LooperMonitor(HandlerThread thread){
        this.thread = thread;
    }

    @Override
    public void println(String x) {
        if (x.startsWith(">>>>> Dispatching")) {
            cpuStart = SystemClock.currentThreadTimeMillis();
            wallStart = SystemClock.elapsedRealtime();
        } else if (x.startsWith("<<<<< Finished")){
            cpuEnd = SystemClock.currentThreadTimeMillis();
            wallEnd = SystemClock.elapsedRealtime();
            String threadName = thread.getName();
            ThreadStats stats = MonitorRegistry.stats.get(threadName);
            // The first finished message seen for a thread name creates and registers its entry.
            if (stats== null){
                stats = new ThreadStats(threadName);
                MonitorRegistry.stats.put(threadName, stats);
            }
            stats.count++;
            // For example, CPU readings of 100 at dispatch and 130 at finish add 30 ms to
            // cpuTimeTotal.
            stats.cpuTimeTotal += cpuEnd - cpuStart;
            stats.wallTimeTotal += wallEnd - wallStart;
        }
    }
}
