package app.trace2.record;

import app.image.fresco.loader.TerminalMonitor;
import app.trace2.record.detector.TraceRecorder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a finished record's duration under its trace's name, with the trace's extras.
 */
public final class LaunchReportTask implements Runnable {
    public final LaunchRecord record;

    public LaunchReportTask(LaunchRecord record) {
        this.record = record;
    }

    @Override
    public void run() {
        TraceRecorder recorder = record.recorder;
        if (recorder.cancelled) {
            return;
        }
        JSONObject duration = new JSONObject();
        JSONObject extJson = new JSONObject();
        try {
            duration.put(record.name, record.endTime - record.startTime);
            synchronized (recorder) {
                for (Map.Entry<String, String> extra : recorder.extras.entrySet()) {
                    extJson.put(extra.getKey(), extra.getValue());
                }
            }
        } catch (JSONException e) {
        }
        TerminalMonitor.monitorDuration(recorder.config.name, duration, extJson);
    }
}
