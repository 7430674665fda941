package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.monitor.core.SdkMonitorCore;
import d.h.j.a.c.h_2;
import org.json.JSONObject;

/**
 * The SDK monitor's entry: one monitor per app id; c starts it with its header and parameters, d
 * and e give its config and report URLs (the config URLs are kept: no settings are fetched).
 */
public final class SDKMonitorUtils {
    private static final ConcurrentHashMap<String, SdkMonitorCore> MONITORS = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, List<String>> CONFIG_URLS = new ConcurrentHashMap<>();

    private SDKMonitorUtils() {
    }

    public static SdkMonitorCore b(String appId) {
        return MONITORS.computeIfAbsent(appId, SdkMonitorCore::new);
    }

    public static void c(Context context, String appId, JSONObject header, h_2.e_2 paramsProvider) {
        SdkMonitorCore monitor = b(appId);
        monitor.header = header;
        monitor.paramsProvider = paramsProvider;
        monitor.start(context);
    }

    public static void d(String appId, List<String> configUrls) {
        CONFIG_URLS.put(appId, new ArrayList<>(configUrls));
    }

    public static void e(String appId, List<String> reportUrls) {
        b(appId).reportUrls = new ArrayList<>(reportUrls);
    }
}
