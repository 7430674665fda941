package app.report;

import com.bytedance.perf.monitor.PerfBlock;

import app.image.fresco.loader.TerminalMonitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the slow methods that the performance monitor finds as common log entries.
 */
public final class EventReporter implements PerfBlock.Reporter {

    @Override
    public void onEvilMethod(String stack, long costMs) {
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("stack", stack);
            extJson.put("cost", costMs);
        } catch (JSONException e) {
        }
        TerminalMonitor.monitorCommonLog("evil_method", extJson);
    }

    public static final class Holder {
        public static final EventReporter INSTANCE = new EventReporter();
    }
}
