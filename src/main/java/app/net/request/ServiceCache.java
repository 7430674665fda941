package app.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Built clients by key, at most capacity of them: a put past that drops the one used longest ago.
 * size and map are read under the cache's lock.
 */
public class ServiceCache<K, V> {
    public final int capacity;
    public final Map<K, V> map;
    public int size;

    public ServiceCache(int capacity) {
        this.capacity = capacity;
        this.map = new LinkedHashMap<>(capacity, 0.75f, true);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void put(K key, V value) {
        synchronized (map) {
            map.put(key, value);
            if (map.size() > capacity) {
                map.remove(map.keySet().iterator().next());
            }
            size = map.size();
        }
    }
}
