package app.net.http;

import app.api.ApiMonitor;
import app.api.monitor.ApiCallInfo;
import app.api.monitor.MonitorEvent;

import com.bytedance.common.utility.Logger;

/**
 * The TTNet client's settings (the user agent, the trace settings holder) and its reports: each
 * finished request goes to the API monitor as a call with its duration, url, log id and status.
 */
public class NetConfig {
    public static volatile Object holder;
    public static volatile String userAgent;

    public static void ensureInit() {
        if (userAgent == null) {
            userAgent = System.getProperty("http.agent");
        }
    }

    public static void reportResponse(String url, long costTime, RequestTrace trace) {
        Logger.d("NetConfig", "response of " + url + " after " + costTime + " ms");
    }

    public static void reportError(String url, Exception e, long costTime, RequestTrace trace) {
        Logger.d("NetConfig", "error of " + url + " after " + costTime + " ms: " + e);
    }

    public static void reportFinish(long costTime, long startTime, String url, String logId, RequestTrace trace) {
        report(true, costTime, startTime, url, logId, 200);
    }

    public static void reportErrorFinish(long costTime, long startTime, String url, String logId, RequestTrace trace, Exception e) {
        report(false, costTime, startTime, url, logId, e instanceof app.util.http.HttpStatusException ? ((app.util.http.HttpStatusException) e).getStatusCode() : -1);
    }

    private static void report(boolean success, long costTime, long startTime, String url, String logId, int status) {
        ApiMonitor.EventListener listener = ApiMonitor.getInstance().eventListener;
        if (listener == null) {
            return;
        }
        ApiCallInfo info = new ApiCallInfo();
        info.success = success;
        info.duration = costTime;
        info.sendTime = startTime;
        info.url = url;
        info.traceCode = logId;
        info.status = status;
        MonitorEvent event = new MonitorEvent();
        event.type = 0;
        event.data = info;
        listener.onEvent(event);
    }
}
