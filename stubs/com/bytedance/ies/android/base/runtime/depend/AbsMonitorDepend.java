/*
 * Stand-in for the web container's monitor dependency, which the host extends to take the
 * container's crash checks, logs, events and status metrics (the container is not rebuilt).
 */
package com.bytedance.ies.android.base.runtime.depend;

import org.json.JSONObject;

import java.util.Map;

public abstract class AbsMonitorDepend implements IMonitorDepend {
    public abstract void ensureNotReachHere(Throwable th, String message, Map<String, String> extra);

    public abstract void monitorCommonLog(String type, JSONObject log);

    public abstract void monitorEvent(String service, JSONObject category, JSONObject metric, JSONObject extra);

    public abstract void monitorStatusAndDuration(String service, int status, JSONObject duration, JSONObject extra);

    public abstract void monitorStatusRate(String service, int status, JSONObject extra);

    @Override
    public void record(Throwable throwable, String message) {
        ensureNotReachHere(throwable, message, null);
    }
}
