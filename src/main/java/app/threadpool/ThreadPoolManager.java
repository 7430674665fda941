/*
 * Singleton that turns a PoolConfig into an ExecutorService and can record the result.
 * getInstance() returns the instance held by Holder. createExecutor() picks a construction branch
 * by taskType: IO, DEFAULT and BACKGROUND use fixed sizes and ignore the config's fields, while
 * SCHEDULED, SERIAL and FIXED read them, with fallbacks. The whole creation and each branch first
 * ask PatchProxy and use its result when it reports support. When ThreadPoolSettings enables the
 * registry, every new executor is put into the shared cache under a weak reference.
 */
package app.threadpool;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池统一管理入口（单例）：
 * - 通过传入的线程池类型，创建相应线程池；
 * - 开启时将创建的线程池登记到注册表。
 */
public class ThreadPoolManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declares no methods; createExecutor only works with a DefaultExecutorFactory behind it.
     */
    public interface ExecutorFactory {
    }

    /**
     * Shared by every createExecutor call on this instance; it holds the key-to-WeakReference map
     * and the per-type counters used to build registration keys.
     */
    public ExecutorRegistry cache = new ExecutorRegistry();

    public ExecutorFactory factory = new DefaultExecutorFactory();

    public static ThreadPoolManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21873);

        if (proxy.isSupported) {
            return (ThreadPoolManager) proxy.result;
        }
        // Holder is initialized on first access, so the single instance is created on the first
        // call, under the JVM's class-initialization locking.
        return Holder.INSTANCE;
    }

    /**
     * Always builds a new executor; reuse never looks up an existing one and only decides the
     * registry key. When no proxy answers, a null poolConfig throws NullPointerException at the
     * log line.
     */
    public ExecutorService createExecutor(PoolConfig poolConfig, boolean reuse) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{poolConfig, new Byte(reuse ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 21874);

        if (proxy.isSupported) {
            return (ExecutorService) proxy.result;
        }
        // Assigning any other ExecutorFactory implementation to factory makes this cast throw
        // ClassCastException.
        DefaultExecutorFactory defaultFactory = (DefaultExecutorFactory) factory;
        ExecutorService executor;
        // When this proxy reports support, its executor skips the logging and the switch but still
        // goes through registration below.
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{poolConfig}, defaultFactory,
                DefaultExecutorFactory.changeQuickRedirect, false, 21827);
        if (factoryProxy.isSupported) {
            executor = (ExecutorService) factoryProxy.result;
        } else {
            Log.d("ThreadPool-NewInstanceFactory", String.format("create: taskType=%s", poolConfig.taskType));
            // Switching on a null taskType throws NullPointerException.
            switch (poolConfig.taskType) {
                case IO:
                    executor = defaultFactory.createIoExecutor();
                    break;
                case DEFAULT: {
                    PatchProxyResult defaultProxy = PatchProxy.proxy(new Object[0], defaultFactory,
                            DefaultExecutorFactory.changeQuickRedirect, false, 21835);
                    if (defaultProxy.isSupported) {
                        executor = (ExecutorService) defaultProxy.result;
                        break;
                    }
                    // The queue is bounded at 128 and RPE is the reject handler. Name, count,
                    // queue and handler from the config are not read.
                    TaskThreadPoolExecutor e = new TaskThreadPoolExecutor(TaskType.DEFAULT,
                            DefaultExecutorFactory.SMALL_MAX_THREADS,
                            DefaultExecutorFactory.LARGE_MAX_THREADS,
                            30L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(128),
                            DefaultExecutorFactory.newThreadFactory("tp-default", false, 0),
                            DefaultExecutorFactory.RPE);
                    e.allowCoreThreadTimeOut(true);
                    executor = e;
                    break;
                }
                case BACKGROUND: {
                    PatchProxyResult backgroundProxy = PatchProxy.proxy(new Object[0], defaultFactory,
                            DefaultExecutorFactory.changeQuickRedirect, false, 21828);
                    if (backgroundProxy.isSupported) {
                        executor = (ExecutorService) backgroundProxy.result;
                        break;
                    }
                    // Uses sizes 0 and 3, a 15-second keep-alive and a queue bounded at 128; the
                    // config's fields are not read here.
                    executor = new TaskThreadPoolExecutor(TaskType.BACKGROUND,
                            0,
                            3,
                            15L,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(128),
                            DefaultExecutorFactory.newThreadFactory("tp-background", true, 10),
                            DefaultExecutorFactory.RPE);
                    break;
                }
                case SCHEDULED: {
                    PatchProxyResult scheduledProxy = PatchProxy.proxy(new Object[]{poolConfig}, defaultFactory,
                            DefaultExecutorFactory.changeQuickRedirect, false, 21834);
                    if (scheduledProxy.isSupported) {
                        executor = (ExecutorService) scheduledProxy.result;
                        break;
                    }
                    // threadCount becomes the core size, and a negative value makes the JDK
                    // constructor throw IllegalArgumentException. The config's queue and
                    // rejectHandler are unused, because ScheduledThreadPoolExecutor keeps its own
                    // delay queue.
                    ScheduledThreadPoolExecutor ste = new ScheduledThreadPoolExecutor(poolConfig.threadCount,
                            poolConfig.threadFactory != null ? poolConfig.threadFactory : DefaultExecutorFactory.newThreadFactory(poolConfig.name != null ? poolConfig.name : "tp-scheduled", false, 0)
                    );
                    // Keep-alive is set before core timeout is allowed.
                    // allowCoreThreadTimeOut(true) throws IllegalArgumentException when keep-alive
                    // is 0, so core timeout stays off for a configured keepAliveSeconds of 0.
                    ste.setKeepAliveTime(poolConfig.keepAliveSeconds >= 0 ? poolConfig.keepAliveSeconds : 15L, TimeUnit.SECONDS);
                    // A keepAliveSeconds of -1 gives 15 s with core timeout on, 0 gives 0 s with
                    // it off, and 5 gives 5 s with it on.
                    ste.allowCoreThreadTimeOut(poolConfig.keepAliveSeconds != 0);
                    executor = ste;
                    break;
                }
                case SERIAL: {
                    PatchProxyResult serialProxy = PatchProxy.proxy(new Object[]{poolConfig}, defaultFactory,
                            DefaultExecutorFactory.changeQuickRedirect, false, 21836);
                    if (serialProxy.isSupported) {
                        executor = (ExecutorService) serialProxy.result;
                        break;
                    }
                    // Both thread-count arguments are 1. Because the Builder already fills queue
                    // and rejectHandler, those fallbacks apply only when a caller sets the fields
                    // to null; threadFactory is null by construction, so the name-based factory is
                    // used unless a caller assigns one.
                    TaskThreadPoolExecutor e = new TaskThreadPoolExecutor(TaskType.SERIAL,
                            1,
                            1,
                            (poolConfig.keepAliveSeconds >= 0 ? poolConfig.keepAliveSeconds : 30L),
                            TimeUnit.SECONDS,
                            poolConfig.queue != null ? poolConfig.queue : new LinkedBlockingQueue<Runnable>(),
                            poolConfig.threadFactory != null ? poolConfig.threadFactory : DefaultExecutorFactory.newThreadFactory(poolConfig.name != null ? poolConfig.name : "tp-serial", false, 0),
                            poolConfig.rejectHandler != null ? poolConfig.rejectHandler : new ThreadPoolExecutor.AbortPolicy());
                    // Follows the same rule as SCHEDULED: -1 maps to 30 s with core timeout on,
                    // while 0 leaves core timeout off.
                    e.allowCoreThreadTimeOut(poolConfig.keepAliveSeconds != 0);
                    executor = e;
                    break;
                }
                case FIXED: {
                    PatchProxyResult fixedProxy = PatchProxy.proxy(new Object[]{poolConfig}, defaultFactory,
                            DefaultExecutorFactory.changeQuickRedirect, false, 21831);
                    if (fixedProxy.isSupported) {
                        executor = (ExecutorService) fixedProxy.result;
                        break;
                    }
                    // threadCount is passed for both size arguments, so an unset count gives 1 for
                    // each. The fallbacks work as in SERIAL, with tp-fixed as the default name.
                    TaskThreadPoolExecutor e = new TaskThreadPoolExecutor(TaskType.FIXED,
                            poolConfig.threadCount,
                            poolConfig.threadCount,
                            (poolConfig.keepAliveSeconds >= 0 ? poolConfig.keepAliveSeconds : 30L),
                            TimeUnit.SECONDS,
                            poolConfig.queue != null ? poolConfig.queue : new LinkedBlockingQueue<Runnable>(),
                            poolConfig.threadFactory != null ? poolConfig.threadFactory : DefaultExecutorFactory.newThreadFactory(poolConfig.name != null ? poolConfig.name : "tp-fixed", false, 0),
                            poolConfig.rejectHandler != null ? poolConfig.rejectHandler : new ThreadPoolExecutor.AbortPolicy());
                    e.allowCoreThreadTimeOut(poolConfig.keepAliveSeconds != 0);
                    executor = e;
                    break;
                }
                // Reached only by an enum constant without its own case; each of the six current
                // constants has one.
                default:
                    executor = defaultFactory.createIoExecutor();
                    break;
            }
        }

        // Runs for the result of every branch, including executors supplied by a proxy.
        if (ThreadPoolSettings.current.registryEnabled) {
            TaskType taskType = poolConfig.taskType;
            // When the registry proxy reports support, the inline registration below is skipped.
            if (!PatchProxy.proxy(new Object[]{taskType, executor, new Byte(reuse ? (byte) 1 : (byte) 0)}, cache,
                    ExecutorRegistry.changeQuickRedirect, false, 21876).isSupported) {
                // reuse 时按类型名登记，否则按“类型名_序号”登记
                if (reuse) {
                    // Reuse keys are just the type name, so a later reuse call for the same type
                    // overwrites the earlier entry; two reuse calls for IO leave only the second
                    // executor under IO.
                    cache.executors.put(taskType.name(), new WeakReference<>(executor));
                } else {
                    // Each type's counter starts at 0, and incrementAndGet yields keys such as
                    // FIXED_1, then FIXED_2, for successive non-reuse calls.
                    if (cache.counters.get(taskType) == null) {
                        cache.counters.put(taskType, new AtomicInteger(0));
                    }
                    // The WeakReference does not keep the executor reachable; once callers drop
                    // it, the garbage collector may clear the referent.
                    cache.executors.put(taskType.name() + "_" + cache.counters.get(taskType).incrementAndGet(),
                            new WeakReference<>(executor));
                }
            }
        }
        return executor;
    }

    /** 持有者式单例，线程安全。 */
    public static class Holder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }
}
