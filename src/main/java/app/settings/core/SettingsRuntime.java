package app.settings.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.api.annotation.ISettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import app.service.locator.ServiceLocator;
import app.settings.core.model.SettingsData;
import app.settings.core.service.SettingsFetcher;
import app.settings.core.service.SettingsRegistry;

/**
 * The process-wide state of the settings runtime: its manager (context, requester, options), the
 * fetch bookkeeping SettingsFetchTask keeps, the listeners told of each answer and the settings
 * objects made so far.
 */
public final class SettingsRuntime {
    public static volatile SettingsManager manager;
    public static volatile long lastSuccessTime;
    public static volatile long lastAttemptTime;
    /** True while a SettingsFetchTask is requesting the settings host. */
    public static volatile boolean fetching;
    /** Listener to whether it is told on the main thread (true) or on the fetching thread. */
    public static final ConcurrentHashMap<SettingsListener, Boolean> listeners = new ConcurrentHashMap<>();
    public static final SettingsRegistry registry = new SettingsRegistry();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private SettingsRuntime() {
    }

    /**
     * Makes the manager once: from the registered SettingsConfigProvider when there is one, else
     * with the default options (hourly updates, retry after two minutes).
     */
    public static synchronized void init() {
        if (manager != null) {
            return;
        }
        SettingsConfigProvider provider = ServiceLocator.getService(SettingsConfigProvider.class);
        Config config = null;
        if (provider != null) {
            try {
                config = provider.getConfig();
            } catch (RuntimeException e) {
                config = null;
            }
        }
        if (config == null) {
            Config.Builder builder = new Config.Builder(null);
            builder.executor = Executors.newCachedThreadPool();
            builder.updateInterval = 3600000L;
            builder.retryInterval = 120000L;
            config = new Config(AppContext.getContext(), new app.network.settings.SettingsManager(), builder, null);
        }
        if (config.config.executor == null) {
            config.config.executor = Executors.newCachedThreadPool();
        }
        manager = config.createManager();
    }

    /**
     * The settings object of cls, made once: its generated cls$$Impl when the build has one, else
     * an object answering from the stored settings answer, with the defaults (false, 0, null)
     * for what the answer lacks or when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> cls) {
        ISettings settings = registry.settingsMap.get(cls);
        if (settings == null) {
            synchronized (registry) {
                settings = registry.settingsMap.get(cls);
                if (settings == null) {
                    settings = createImpl(cls);
                    if (settings == null) {
                        settings = new StoredSettings(cls).proxy();
                    }
                    registry.settingsMap.put(cls, settings);
                }
            }
        }
        return (T) settings;
    }

    private static ISettings createImpl(Class<?> cls) {
        try {
            Class<?> impl = Class.forName(cls.getName() + "$$Impl");
            Constructor<?> constructor = impl.getConstructors()[0];
            Object[] args = new Object[constructor.getParameterTypes().length];
            return (ISettings) constructor.newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Answers a settings interface's getters from the latest SettingsData. */
    static final class StoredSettings implements InvocationHandler {
        private final Class<?> cls;
        private volatile SettingsData data;

        StoredSettings(Class<?> cls) {
            this.cls = cls;
            Context context = AppContext.getContext();
            if (context != null) {
                data = SettingsFetcher.getInstance(context).fetch("");
            }
        }

        ISettings proxy() {
            Class<?>[] interfaces = ISettings.class.isAssignableFrom(cls)
                    ? new Class<?>[]{cls} : new Class<?>[]{cls, ISettings.class};
            return (ISettings) Proxy.newProxyInstance(cls.getClassLoader(), interfaces, this);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(name)) {
                    return proxy == args[0];
                }
                if ("hashCode".equals(name)) {
                    return System.identityHashCode(proxy);
                }
                return cls.getName() + "(stored settings)";
            }
            if ("updateSettings".equals(name) && args != null && args.length == 1) {
                data = (SettingsData) args[0];
                return null;
            }
            return valueOf(method.getReturnType(), lookup(name));
        }

        private Object lookup(String method) {
            SettingsData d = data;
            if (d == null) {
                return null;
            }
            String key = method;
            if (key.startsWith("get") && key.length() > 3) {
                key = key.substring(3);
            } else if (key.startsWith("is") && key.length() > 2) {
                key = key.substring(2);
            }
            Object v = d.opt(snakeCase(key));
            return v != null ? v : d.opt(method);
        }

        static String snakeCase(String name) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (Character.isUpperCase(c)) {
                    if (i > 0 && !Character.isUpperCase(name.charAt(i - 1))) {
                        sb.append('_');
                    }
                    sb.append(Character.toLowerCase(c));
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }

        static Object valueOf(Class<?> type, Object v) {
            if (type == boolean.class) {
                return v instanceof Boolean ? v : (v instanceof Number ? ((Number) v).intValue() != 0 : false);
            }
            if (type == int.class) {
                return v instanceof Number ? ((Number) v).intValue() : 0;
            }
            if (type == long.class) {
                return v instanceof Number ? ((Number) v).longValue() : 0L;
            }
            if (type == float.class) {
                return v instanceof Number ? ((Number) v).floatValue() : 0f;
            }
            if (type == double.class) {
                return v instanceof Number ? ((Number) v).doubleValue() : 0d;
            }
            if (type == String.class) {
                return v != null ? String.valueOf(v) : null;
            }
            if (type == void.class) {
                return null;
            }
            return type.isInstance(v) ? v : null;
        }
    }
}
