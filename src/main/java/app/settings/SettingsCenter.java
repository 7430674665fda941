/*
 * Registers the settings callback, hands out settings objects and starts remote fetches.
 * ensureInitialized adds a CallState to SettingsRuntime.listeners once. obtainSettings and
 * syncSettings both call it first, so the listener is in place before a fetch started here
 * completes. syncSettings initializes SettingsRuntime and queues a SettingsFetchTask on the
 * manager's executor unless a fetch is running. obtainSettings validates the requested type and
 * returns the HostSettings instance from SettingsRuntime, and CallState sets settingsDone when the
 * update arrives.
 */
package app.settings;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.news.common.settings.api.annotation.ILocalSettings;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.setting.settings.HostSettings;

import app.settings.core.SettingsFetchTask;
import app.settings.core.SettingsListener;
import app.settings.core.SettingsManager;
import app.settings.core.SettingsRuntime;
import app.settings.core.model.annotation.SettingsBinding;

import java.util.concurrent.ConcurrentHashMap;

/**
 * settings 初始化与获取
 * <p>
 * 初始化只注册回调，不会拉取远端配置，拉取需调用 {@link #syncSettings()}
 */
public class SettingsCenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否已注册 settings 回调，见 {@link SettingsCenter#ensureInitialized() }
     */
    public static volatile boolean initialized;

    /**
     * settings初始化标志 ， 回调完成
     */
    public static volatile boolean settingsDone;

    private static final ConcurrentHashMap<Class, Object> sCache = new ConcurrentHashMap<>();

    public static void ensureInitialized() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21003).isSupported) {
            return;
        }
        // Double-checked locking: the volatile read skips the lock once initialized is true, and
        // the second check inside the lock stops two racing threads from registering two
        // listeners.
        if (!initialized) {
            synchronized (SettingsManager.class) {
                if (!initialized) {
                    SettingsCenter.registerSettingsListener();
                    initialized = true;
                }
            }
        }
    }

    public static String getSettingsId(Class cls) {
        PatchProxyResult dynamic = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 20996);
        if (dynamic.isSupported) {
            return (String) dynamic.result;
        }
        // Returns the settingsId from the class's SettingsBinding annotation, or an empty string
        // when the annotation is missing or reading it throws.
        try {
            SettingsBinding binding = (SettingsBinding) cls.getAnnotation(SettingsBinding.class);
            return binding != null ? binding.settingsId() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static void registerSettingsListener() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20994).isSupported) {
            return;
        }
        // Each call adds a new CallState; only ensureInitialized guards against duplicates.
        SettingsRuntime.listeners.put(createSettingsListener(), true);
    }

    private static SettingsListener createSettingsListener() {
        PatchProxyResult dynamic = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21000);
        if (dynamic.isSupported) {
            return (SettingsListener) dynamic.result;
        }
        return new CallState();
    }

    public static boolean isSettingsType(Class cls) {
        PatchProxyResult dynamic = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 20999);
        if (dynamic.isSupported) {
            return (Boolean) dynamic.result;
        }
        // True when cls is ISettings, ILocalSettings or any subtype of either.
        return ISettings.class.isAssignableFrom(cls) || ILocalSettings.class.isAssignableFrom(cls);
    }

    public static <T> T obtainSettings(Class<T> cls) {
        T tj;
        PatchProxyResult dynamic = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 20997);
        if (dynamic.isSupported) {
            return (T) dynamic.result;
        }
        ensureInitialized();
        Logger.d("SettingsCenter", "obtain tClass: " + cls.getSimpleName());
        // Checks run in order: cls must be a settings type, must have a non-empty settingsId and
        // must implement at least one interface; each failure throws IllegalArgumentException with
        // its own message.
        if (isSettingsType(cls)) {
            if (!TextUtils.isEmpty(getSettingsId(cls))) {
                int length = cls.getInterfaces().length;
                if (length > 0) {
                    Class<?>[] interfaces = cls.getInterfaces();
                    int length2 = interfaces.length;
                    int n = 0;
                    // Scans the direct interfaces for one that is a settings type other than
                    // ISettings or ILocalSettings, has an empty settingsId and is implemented by
                    // HostSettings. For example, a cls with settingsId "a" that extends B, where B
                    // is a settings type with no settingsId and HostSettings implements B, returns
                    // SettingsRuntime.obtain(HostSettings.class) cast to T. If no interface
                    // matches, the loop throws.
                    while (true) {
                        if (n >= length2) {
                            throw new IllegalArgumentException("tClass必须是ISettings或ILocalSettings的子类，或在APK环境下希望直接使用IndividualManager, 或HostSettings未继承tClass");
                        }
                        Class cls2 = interfaces[n];
                        if (cls2 != ISettings.class && cls2 != ILocalSettings.class && isSettingsType(cls2) && TextUtils.isEmpty(getSettingsId(cls2)) && cls2.isAssignableFrom(HostSettings.class)) {
                            tj = (T) SettingsRuntime.obtain(HostSettings.class);
                            break;
                        }
                        n++;
                    }
                    return tj;
                }
                throw new IllegalArgumentException("请检查tClass @Settings注解中settingsId是否异常或或tClass继承结构是否异常");
            }
            throw new IllegalArgumentException("SettingsCenter不再支持settingsId为空串的Settings，如一定要使用请先判断环境后直接使用SettingsManager");
        } else {
            throw new IllegalArgumentException("tClass必须是ISettings或ILocalSettings的子类");
        }
    }

    public static void syncSettings() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20993).isSupported) {
            return;
        }
        ensureInitialized();
        Logger.d("SettingsCenter", "syncSettings");
        // The inner work runs unless a second patch hook reports isSupported.
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21002).isSupported) {
            SettingsRuntime.init();
            // A call while SettingsRuntime.fetching is true still runs init but queues no new
            // task.
            if (!SettingsRuntime.fetching) {
                SettingsRuntime.manager.config.executor.execute(new SettingsFetchTask(true));
            }
        }
    }
}
