package app.http.call;

/**
 * The timings of one call (uptime and wall clock milliseconds), carried by its request through
 * the filter chain.
 */
public class PlayerState {
    public long executeTime;
    public long enqueueTime;
    public long requestStart;
    public long requestEnd;
    public long parseStart;
    public long startTimeMillis;
    public long parseStartMillis;
    public long responseTime;

    public String getLog() {
        return "request " + (requestEnd - requestStart) + "ms, queued at " + enqueueTime + ", parse from " + parseStart
                + ", response after " + (responseTime - parseStartMillis) + "ms";
    }
}
