package app.trace2.record;

import app.trace2.record.detector.TraceRecorder;

/**
 * One mark of a trace, from its start until endTime.
 */
public final class LaunchRecord {
    public final TraceRecorder recorder;
    public final String name;
    public final long startTime;
    public long endTime;

    public LaunchRecord(TraceRecorder recorder, String name, long startTime) {
        this.recorder = recorder;
        this.name = name;
        this.startTime = startTime;
    }
}
