package app.trace2.record.detector;

import app.trace2.config.TraceConfig;
import app.trace2.record.LaunchRecord;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records marks of one trace and the extras that their reports carry. A cancelled recorder drops
 * its extras, and its records are not reported.
 */
public final class TraceRecorder {
    public final TraceConfig config;
    public final Map<String, String> extras = new LinkedHashMap<>();
    public volatile boolean running;
    public volatile boolean cancelled;

    public TraceRecorder(TraceConfig config) {
        this.config = config;
    }

    public void start() {
        running = config.enabled;
    }

    public LaunchRecord mark(String name) {
        return new LaunchRecord(this, name, System.currentTimeMillis());
    }

    public synchronized void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void finish() {
        running = false;
    }

    public synchronized void cancel() {
        running = false;
        cancelled = true;
        extras.clear();
    }
}
