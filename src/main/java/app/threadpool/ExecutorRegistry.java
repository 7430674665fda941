package app.threadpool;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executors that ThreadPoolManager created, by name, and a counter per task type.
 */
public class ExecutorRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Map<String, WeakReference<ExecutorService>> executors = new ConcurrentHashMap<>();
    public final Map<TaskType, AtomicInteger> counters = new ConcurrentHashMap<>();
}
