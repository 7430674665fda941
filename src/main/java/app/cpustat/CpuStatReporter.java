/*
 * Turns one scene's CPU figures into a "cpu" event and passes it to the shared event dispatcher.
 * The measured values go in a data object, and the scene name goes in a separate extra object. A
 * single reporter is created lazily through a nested holder class. UsageSample holds one scene's
 * figures.
 */
package app.cpustat;

import java.util.HashMap;

import app.perf.monitor.config.AppUsageConfig;
import app.perf.monitor.event.dispatch.EventDispatcher;
import app.perf.monitor.event.model.CpuEvent;
import org.json.JSONException;
import org.json.JSONObject;

public class CpuStatReporter {
    public final HashMap<String, UsageSample> samplesByScene = new HashMap<>();

    /**
     * The JVM creates INSTANCE once, when InstanceHolder is first initialized.
     */
    public static class InstanceHolder {
        public static final CpuStatReporter INSTANCE = new CpuStatReporter();
    }

    public static class UsageSample {
        public long timestamp;
        public double usageRate;
        public double maxUsageRate;
        public double maxStatSpeed;
        public double statSpeed;
        public int count;
        public String name;
        public String label;

        /**
         * The parameters come in a different order from the fields: statSpeed comes before
         * maxUsageRate. The count starts at 1 because one reading has been taken.
         */
        public UsageSample(String name, long timestamp, double usageRate, double statSpeed, double maxUsageRate, double maxStatSpeed) {
            this.name = name;
            this.usageRate = usageRate;
            this.statSpeed = statSpeed;
            this.maxUsageRate = maxUsageRate;
            this.maxStatSpeed = maxStatSpeed;
            this.timestamp = timestamp;
            this.count = 1;
        }
    }

    public final void reportCpuUsage(String scene, double usageRate, double maxUsageRate, double statSpeed, double maxStatSpeed) {
        // A JSONException from any put skips the dispatch, so the whole event is dropped.
        try {
            JSONObject data = new JSONObject();
            // Usage rates are only sent when both are known and the config allows it
            if (usageRate > -1 && maxUsageRate > -1 && AppUsageConfig.isUsageRateEnabled()) {
                data.put("app_usage_rate", usageRate);
                data.put("app_max_usage_rate", maxUsageRate);
            }
            // Stat speeds are always sent. With usageRate -1, data holds only these two keys.
            data.put("app_stat_speed", statSpeed);
            data.put("app_max_stat_speed", maxStatSpeed);
            JSONObject extra = new JSONObject();
            extra.put("scene", scene);
            CpuEvent cpuEvent = new CpuEvent();
            cpuEvent.type = "cpu";
            cpuEvent.data = data;
            cpuEvent.extra = extra;
            EventDispatcher.getInstance().dispatch(cpuEvent);
        } catch (JSONException ignored) {

        }
    }
}
