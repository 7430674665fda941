/*
 * Running totals for one thread name: wall and CPU milliseconds plus the number of messages.
 */
package app.perf;

public class ThreadStats {
    public String threadName;
    public long wallTimeTotal;
    public long cpuTimeTotal;
    public int count;



    public ThreadStats(String threadName) {
        this.threadName = threadName;
    }
}
