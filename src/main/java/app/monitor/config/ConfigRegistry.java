/*
 * Maps app ids to MonitorConfig objects and answers per-app settings, falling back to fixed values
 * when the id is empty or has no registered config. A DefaultConfig is stored under "default" when
 * the class loads, and register adds or replaces entries later. Each getter checks the id, then
 * reads the map again for the value.
 */
package app.monitor.config;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigRegistry {
    public static MonitorConfig defaultConfig = new DefaultConfig();
    public static ConcurrentHashMap<String, MonitorConfig> configs = new ConcurrentHashMap<>();

    static {
        configs.put("default", defaultConfig);
    }

    /**
     * An empty or unregistered id gives false, so an app stays off until it is registered with a
     * config whose isEnabled returns true.
     */
    public static boolean isEnabled(String appId) {
        return (!TextUtils.isEmpty(appId) && ConfigRegistry.configs.get(appId) != null)
               ? ConfigRegistry.configs.get(appId).isEnabled()
               : false;
    }

    /** An app whose monitoring is off has its queued logs taken as sent, without a request. */
    public static boolean isReportDisabled(String appId) {
        return !isEnabled(appId);
    }

    /**
     * Converts seconds to milliseconds: a config returning 15 gives 15000, the same as the
     * fallback for unknown ids.
     */
    public static int getTimeoutMillis(String appId) {
        return (!TextUtils.isEmpty(appId) && ConfigRegistry.configs.get(appId) != null)
                   ? 1000 * ConfigRegistry.configs.get(appId).getTimeoutSeconds()
                   : 15000;
    }

    public static int getRetryCount(String appId) {
        return (!TextUtils.isEmpty(appId) && ConfigRegistry.configs.get(appId) != null)
                   ? ConfigRegistry.configs.get(appId).getRetryCount()
                   : 4;
    }

    public static int getMaxIntervalSeconds(String appId) {
        return (!(TextUtils.isEmpty(appId) || ConfigRegistry.configs.get(appId) == null))
                   ? ConfigRegistry.configs.get(appId).getMaxIntervalSeconds()
                   : 120;
    }

    /**
     * Unknown ids give null rather than an empty list, so callers must check before iterating.
     */
    public static List<String> getReportUrls(String appId, String type) {
        return (!(TextUtils.isEmpty(appId) || ConfigRegistry.configs.get(appId) == null))
                   ? ConfigRegistry.configs.get(appId).reportUrl(type)
                   : null;
    }

    /**
     * An existing entry for the same id is replaced; ConcurrentHashMap rejects a null id or config
     * with a NullPointerException.
     */
    public static void register(String appId, MonitorConfig config) {
        ConfigRegistry.configs.put(appId, config);
    }
}
