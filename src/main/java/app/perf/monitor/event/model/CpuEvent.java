package app.perf.monitor.event.model;

import org.json.JSONObject;

/**
 * One performance event: its type, its values and where it was taken.
 */
public class CpuEvent {
    public String type;
    public JSONObject data;
    public JSONObject extra;
}
