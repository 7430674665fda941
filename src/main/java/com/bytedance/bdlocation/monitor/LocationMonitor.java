/*
 * Forwards location events to a pluggable IMonitor held in a static field set by setMonitor; while
 * that field is null every report is silently dropped. The four typed helpers turn their arguments
 * into a category JSON, mapping booleans to 1 or 0, and go through monitorStatusAndEvent, which
 * passes the status with the category and leaves the metric slots null.
 */
package com.bytedance.bdlocation.monitor;

import com.bytedance.bdlocation.client.LocationOption;
import com.bytedance.bdlocation.utils.JSONUtils;

import org.json.JSONObject;

public class LocationMonitor {

    /**
     * Shared sink for every report in this class; null means reporting is off.
     */
    public static IMonitor monitor;

    public static void monitorStatusAndEvent(String service, int status, JSONObject categoryJson) {
        if (monitor != null) {
            monitor.monitorStatusAndEvent(service, status, categoryJson, null, null);
        }
    }

    /**
     * Always reports status 1, leaving the third argument null and passing metric and category in
     * the fourth and fifth positions, unlike monitorStatusAndEvent.
     */
    public static void monitorEvent(String service, JSONObject metricJson, JSONObject categoryJson) {
        if (monitor != null) {
            monitor.monitorStatusAndEvent(service, 1, null, metricJson, categoryJson);
        }
    }

    public static void byteLocationCacheHit(boolean success, boolean geocode, boolean isIndoor) {
        JSONObject categoryJson = new JSONObject();
        JSONUtils.safePutInt(categoryJson, "byte_locate_cache_indoor", isIndoor ? 1 : 0);
        JSONUtils.safePutInt(categoryJson, "byte_locate_cache_geocode", geocode ? 1 : 0);
        // For example a successful indoor hit without geocode sends status 1 with indoor 1 and
        // geocode 0.
        monitorStatusAndEvent("byte_locate_cache_hit", success ? 1 : 0, categoryJson);
    }

    public static void byteLocationNetwork(boolean success, int errorType) {
        JSONObject categoryJson = new JSONObject();
        JSONUtils.safePutInt(categoryJson, "byte_locate_error_type", errorType);
        monitorStatusAndEvent("byte_locate_network", success ? 1 : 0, categoryJson);
    }

    /**
     * locationOption must be non-null because its mode is read before the monitor is checked.
     */
    public static void amapLocationStart(LocationOption locationOption) {
        JSONObject categoryJson = new JSONObject();
        JSONUtils.safePutInt(categoryJson, "amap_locate_mode", locationOption.getMode());
        monitorStatusAndEvent("amap_locate_start", 1, categoryJson);
    }

    public static void amapLocationCallback(boolean success, int errorCode, int mode) {
        JSONObject categoryJson = new JSONObject();
        JSONUtils.safePutInt(categoryJson, "amap_locate_error_code", errorCode);
        JSONUtils.safePutInt(categoryJson, "amap_locate_type", mode);
        monitorStatusAndEvent("amap_locate_result", success ? 1 : 0, categoryJson);
    }

    public static void setMonitor(IMonitor monitor) {
        LocationMonitor.monitor = monitor;
    }
}
