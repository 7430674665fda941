// Stand-in for the SDK monitor's entry (com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils):
// one monitor per app id; c starts it with its header and parameters, d and e give its config and
// report URLs (the config URLs are kept: this stand-in fetches no settings).
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import d.h.j.a.c.h_2;
import org.json.JSONObject;

public final class SDKMonitorUtils {
    private static final ConcurrentHashMap<String, h_2> MONITORS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, List<String>> CONFIG_URLS = new ConcurrentHashMap<>();

    private SDKMonitorUtils() {
    }

    public static h_2 b(String appId) {
        h_2 monitor = MONITORS.get(appId);
        if (monitor == null) {
            MONITORS.putIfAbsent(appId, new h_2());
            monitor = MONITORS.get(appId);
        }
        return monitor;
    }

    public static void c(Context context, String appId, JSONObject header, h_2.e_2 paramsProvider) {
        h_2 monitor = b(appId);
        monitor.header = header;
        monitor.paramsProvider = paramsProvider;
        monitor.start();
    }

    public static void d(String appId, List<String> configUrls) {
        CONFIG_URLS.put(appId, new ArrayList<>(configUrls));
    }

    public static void e(String appId, List<String> reportUrls) {
        b(appId).reportUrls = new ArrayList<>(reportUrls);
    }
}
