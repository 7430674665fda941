package com.bytedance.bdlocation.monitor;

import org.json.JSONObject;

/** The host's monitor, which takes the location SDK's status and events. */
public interface IMonitor {
    void monitorStatusAndEvent(String service, int status, JSONObject categoryJson, JSONObject metricJson, JSONObject extraJson);
}
