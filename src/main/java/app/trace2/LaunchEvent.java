package app.trace2;

import apm.launch.trace.LaunchTraceData;
import app.image.fresco.loader.TerminalMonitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a finished launch trace: its duration, launch mode, scene and, when collected, the
 * launch's performance data.
 */
public final class LaunchEvent implements Runnable {
    public final LaunchTrace trace;
    public final int statusCode;
    public final String message;
    public final String scene;
    public final LaunchTraceData traceData;

    public LaunchEvent(LaunchTrace trace, int statusCode, String message, String scene, LaunchTraceData traceData) {
        this.trace = trace;
        this.statusCode = statusCode;
        this.message = message;
        this.scene = scene;
        this.traceData = traceData;
    }

    @Override
    public void run() {
        JSONObject duration = new JSONObject();
        JSONObject extJson = new JSONObject();
        try {
            duration.put(trace.type, trace.endTime - trace.startTime);
            extJson.put("launch_mode", statusCode);
            extJson.put("message", message);
            extJson.put("scene", scene);
            if (traceData != null) {
                extJson.put("trace_data", String.valueOf(traceData));
            }
        } catch (JSONException e) {
        }
        TerminalMonitor.monitorDuration(trace.serviceName, duration, extJson);
    }
}
