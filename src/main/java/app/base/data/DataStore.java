package app.base.data;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A process-wide map where screens publish values for others to read by key.
 */
public class DataStore {
    private static final DataStore INSTANCE = new DataStore();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static DataStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }
}
