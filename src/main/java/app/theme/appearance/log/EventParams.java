package app.theme.appearance.log;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one analytics event, as text, in the order they were put. A later put of the
 * same key replaces the earlier value; a null value is kept as an empty text.
 */
public class EventParams {
    public final Map<String, String> params = new LinkedHashMap<>();

    public static EventParams create() {
        return new EventParams();
    }

    public static EventParams newBuilder() {
        return new EventParams();
    }

    public EventParams put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public EventParams putString(String key, String value) {
        return put(key, value);
    }

    public EventParams appendParam(String key, String value) {
        return put(key, value);
    }

    public EventParams putInt(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public EventParams appendIntParam(String key, int value) {
        return putInt(key, value);
    }

    public EventParams putLong(String key, long value) {
        return put(key, String.valueOf(value));
    }

    /**
     * Copies every entry of the JSON object as text; a null object adds nothing.
     */
    public EventParams putAll(JSONObject json) {
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(key, json.optString(key));
            }
        }
        return this;
    }

    public EventParams setLabel(String label) {
        return put("label", label);
    }

    public EventParams setValue(String value) {
        return put("value", value);
    }

    public EventParams setExtValue(String extValue) {
        return put("ext_value", extValue);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getMap() {
        return params;
    }

    public Map<String, String> getParamMap() {
        return params;
    }
}
