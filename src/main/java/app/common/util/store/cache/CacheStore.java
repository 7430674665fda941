package app.common.util.store.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values kept under a key until a given time (ms since the epoch). */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();
    private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    /** group may be null; the entry stands until expiresAt. */
    public void put(String key, String group, String value, long expiresAt) {
        entries.put(group == null ? key : group + "/" + key, new Object[] {value, expiresAt});
    }
}
