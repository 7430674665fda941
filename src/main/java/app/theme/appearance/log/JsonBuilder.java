package app.theme.appearance.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON extra of a monitor log one field at a time; a field that JSON refuses is left
 * out.
 */
public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public static JsonBuilder newBuilder() {
        return new JsonBuilder();
    }

    public JsonBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
