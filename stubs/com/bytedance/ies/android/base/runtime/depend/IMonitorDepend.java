/*
 * Stand-in for the web container's monitor dependency (outside code that can't be had here): the
 * host logs the container's monitor events and errors through it.
 */
package com.bytedance.ies.android.base.runtime.depend;

import org.json.JSONObject;

public interface IMonitorDepend {
    void monitorCommonLog(String logType, JSONObject json);

    void record(Throwable throwable, String message);
}
