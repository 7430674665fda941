package app.sdk.alog.logger.format.content.json;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sdk.alog.logger.format.Formatter;

/**
 * Indents a JSON object or array; other text is returned as it is.
 */
public class JsonFormatter implements Formatter {
    @Override
    public String format(Object o) {
        String json = String.valueOf(o).trim();
        try {
            if (json.startsWith("{")) {
                return new JSONObject(json).toString(4);
            }
            if (json.startsWith("[")) {
                return new JSONArray(json).toString(4);
            }
        } catch (Exception ignored) {
        }
        return json;
    }
}
