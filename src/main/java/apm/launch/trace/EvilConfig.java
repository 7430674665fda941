package apm.launch.trace;

public class EvilConfig {

    /**
     * Plain mutable fields, so readers see whatever the holder last assigned.
     */
    public boolean limitDepth;
    public boolean enableCpu;
    public boolean enableGcStats;
    public long sampleIntervalMs;
    public boolean enableThreads;
    public boolean enableIo;
    public long evilThresholdMs;
    /** Launch perf data collection, the evil-method report in place of the launch event, and the launch session; off until set. */
    public boolean traceEnabled;
    public boolean evilEnabled;
    public boolean sessionEnabled;

    /**
     * The last argument, init, is accepted but never stored.
     */
    public EvilConfig(boolean limitDepth, boolean enableCpu, boolean enableGcStats, long sampleIntervalMs, boolean enableThreads, boolean enableIo, long evilThresholdMs, boolean init) {
        this.limitDepth = limitDepth;
        this.enableCpu = enableCpu;
        this.enableGcStats = enableGcStats;
        this.sampleIntervalMs = sampleIntervalMs;
        this.enableThreads = enableThreads;
        this.enableIo = enableIo;
        this.evilThresholdMs = evilThresholdMs;
    }
}
