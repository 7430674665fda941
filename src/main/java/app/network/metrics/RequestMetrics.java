package app.network.metrics;

/**
 * The timings of one request in milliseconds (connecting, sending, receiving), which go with it
 * as its extra info.
 */
public class RequestMetrics {
    public long connectTime;
    public long sendTime;
    public long receiveTime;
}
