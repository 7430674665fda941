/*
 * Process-wide static registry holding a list of HandlerThreads, per-thread-name ThreadStats in a
 * concurrent map, and an enabled flag that starts true.
 */
package app.perf;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MonitorRegistry {

    public static List<HandlerThread> threads = new ArrayList<>();
    public static Map<String, ThreadStats> stats = new ConcurrentHashMap<>();
    public static boolean enabled = true;


}
