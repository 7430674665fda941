/*
 * Mutable holder for one launch: atomic running flag, start time, launch record and trace
 * recorder.
 */
package apm.launch.trace.state;

import app.trace2.record.detector.TraceRecorder;
import app.trace2.record.LaunchRecord;

import java.util.concurrent.atomic.AtomicBoolean;

public class LaunchState {

    public AtomicBoolean running = new AtomicBoolean(false);
    public long startTime;
    public LaunchRecord scene;
    public TraceRecorder detector;
}
