/*
 * Stand-in for the performance monitor's slow-method tracer (outside code that can't be had
 * here). The tracer needs methods instrumented at build time, which this build does not do, so
 * it keeps its settings and reporter and reports no slow methods.
 */
package com.bytedance.perf.monitor;

public final class PerfBlock {
    /** Receives a slow method's stack and cost. */
    public interface Reporter {
        void onEvilMethod(String stack, long costMs);
    }

    private static final PerfBlock INSTANCE = new PerfBlock();
    private static volatile long sEvilThresholdMs;
    private static volatile boolean sEvilMethodTraceEnable;
    private static volatile boolean sLimitEvilMethodDepth;
    private volatile Reporter reporter;
    private volatile boolean started;

    private PerfBlock() {
    }

    public static PerfBlock getInstance() {
        return INSTANCE;
    }

    public static void setEvilThresholdMs(long thresholdMs) {
        sEvilThresholdMs = thresholdMs;
    }

    public static void setEvilMethodTraceEnable(boolean enable) {
        sEvilMethodTraceEnable = enable;
    }

    public static void setLimitEvilMethodDepth(boolean limit) {
        sLimitEvilMethodDepth = limit;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public void startEvilMethod() {
        started = sEvilMethodTraceEnable;
    }
}
