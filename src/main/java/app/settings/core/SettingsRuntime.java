package app.settings.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.api.annotation.ISettings;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import app.service.locator.ServiceLocator;
import app.settings.core.model.SettingsStorage;
import app.settings.core.model.annotation.SettingsBinding;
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
     * The settings object of cls, made once: its generated cls$$Impl, on the storage named by
     * its SettingsBinding, first given the locally stored answer when it needs it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> cls) {
        ISettings settings = registry.settingsMap.get(cls);
        if (settings == null) {
            synchronized (registry) {
                settings = registry.settingsMap.get(cls);
                if (settings == null) {
                    settings = createImpl(cls);
                    registry.settingsMap.put(cls, settings);
                }
            }
        }
        return (T) settings;
    }

    private static ISettings createImpl(Class<?> cls) {
        SettingsBinding binding = cls.getAnnotation(SettingsBinding.class);
        SettingsStorage storage = new SettingsStorage(AppContext.getContext()
                .getSharedPreferences(binding.storageKey() + ".sp", Context.MODE_PRIVATE));
        try {
            ISettings settings = (ISettings) Class.forName(cls.getName() + "$$Impl")
                    .getConstructor(SettingsStorage.class).newInstance(storage);
            settings.updateSettings(null);
            return settings;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no settings implementation for " + cls.getName(), e);
        }
    }
}
