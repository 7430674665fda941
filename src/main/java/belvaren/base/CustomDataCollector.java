package belvaren.base;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's own values that each lag report carries.
 */
public class CustomDataCollector {
    private static final CustomDataCollector INSTANCE = new CustomDataCollector();

    public final Map<String, String> values = new ConcurrentHashMap<>();

    public static CustomDataCollector getInstance() {
        return INSTANCE;
    }

    /** The values as they stand for a block from startMs to endMs. */
    public JSONObject collect(long startMs, long endMs) {
        return new JSONObject(values);
    }
}
