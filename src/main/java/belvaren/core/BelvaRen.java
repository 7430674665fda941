package belvaren.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lag monitor's report builder: the common fields of a report of one long main-thread block
 * and the fields the server groups those reports by.
 */
public class BelvaRen {
    public final Config config = new Config();

    public static class Config {
        /** Whether the server should not group the reports by their stacks. */
        public boolean ignoreStack;
    }

    public static JSONObject buildEventData(BelvaRen monitor, BlockInfo info) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("process_name", info.processName);
        data.put("block_start", info.startMs);
        data.put("block_duration", info.costMs);
        return data;
    }

    public static JSONObject buildFilters(BelvaRen monitor, boolean filtered, BlockInfo info, String stackKey)
            throws JSONException {
        JSONObject filters = new JSONObject();
        filters.put("filtered", String.valueOf(filtered));
        filters.put("stack_key", stackKey);
        filters.put("process_name", info.processName);
        return filters;
    }
}
