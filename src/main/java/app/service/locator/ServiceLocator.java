/*
 * Resolves one shared instance per class, trying three sources in order: the instances cache, a
 * one-shot provider from providers, and a reflectively created "<class name>__ServiceProxy" that
 * implements IServiceProxy. Each instance found is cached through register, which also runs any
 * pending consumer for that class once and then drops it. All three maps are static and shared
 * across threads, and a lookup that finds nothing returns null.
 */
package app.service.locator;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    public final static ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();
    public final static ConcurrentHashMap<Class, Provider<?>> providers = new ConcurrentHashMap<>();
    public final static ConcurrentHashMap<Class, Consumer> consumers = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> clazz) {
        // Fast path without locking, because every resolved service ends up in instances.
        T service = (T) instances.get(clazz);
        if (service == null) {
            synchronized (ServiceLocator.class) {
                // Re-read under the class-wide lock, since another thread may have registered the
                // service between the first read and taking the lock.
                service = (T) instances.get(clazz);
                if (service != null) {
                    return service;
                }
                Provider<?> provider = providers.get(clazz);
                if (provider != null) {
                    //noinspection unchecked
                    T t = (T) provider.get();
                    // The provider is removed even when it returned null, so it runs at most once;
                    // a null result falls through to the proxy lookup.
                    providers.remove(clazz);
                    if (t != null) {
                        register(clazz, t);
                        service = t;
                    }
                }
            }
        }

        if (service == null) {
            // Locking on the requested Class lets proxy lookups for different services proceed in
            // parallel.
            synchronized (clazz) {
                service = (T) instances.get(clazz);
                if (service != null) {
                    return service;
                }
                Object obj;
                // For example, app.Foo resolves to the class app.Foo__ServiceProxy.
                final String proxyName = String.format("%s__ServiceProxy", clazz.getName());
                try {
                    Class<?> clz = Class.forName(proxyName);
                    Object tmpObj = clz.newInstance();
                    if (tmpObj instanceof IServiceProxy) {
                        obj = ((IServiceProxy) tmpObj).newInstance();
                    } else {
                        obj = null;
                    }
                } catch (Exception e) {
                    // Any failure, such as a missing proxy class or one without a no-arg
                    // constructor, leaves obj null, so getService returns null.
                    obj = null;
                }
                //对象不为空则注册
                if (obj != null) {
                    register(clazz, (T) obj);
                    //noinspection unchecked
                    service = (T) obj;
                }
            }
        }
        return service;
    }

    /**
     * Overwrites any earlier instance for clazz; a waiting consumer receives obj once and is then
     * removed.
     */
    public static <T> void register(Class<T> clazz, T obj) {
        instances.put(clazz, obj);
        Consumer consumer = consumers.get(clazz);
        if (consumer != null) {
            //noinspection unchecked
            consumer.accept(obj);
            consumers.remove(clazz);
        }
    }
}
