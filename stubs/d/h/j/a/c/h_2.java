// Stand-in for the SDK monitor of one app id (obfuscated d.h.j.a.c.h_2): service logs, API
// timings and API errors become JSON items; before it is started (A) they wait in C, after it
// each item is handed to send, which the app's monitor (app.monitor.core.SdkMonitorCore) keeps
// and uploads.
package d.h.j.a.c;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class h_2 {
    public volatile boolean A;
    public final Pending C = new Pending();
    public JSONObject header = new JSONObject();
    public e_2 paramsProvider;
    public volatile List<String> reportUrls = new ArrayList<>();

    /** Supplies the common parameters (a) and the session id (b) of each report. */
    public interface e_2 {
        Map<String, String> a();

        String b();
    }

    /** Items logged before the monitor started. */
    public final class Pending {
        public final List<j_2> items = new ArrayList<>();

        public synchronized void e(j_2 item) {
            if (A) {
                v(item.service, item.status, item.duration, item.category, item.metric, item.extra, item.time);
            } else {
                items.add(item);
            }
        }
    }

    /** Starts the monitor: the items that waited are sent now. */
    public void start() {
        synchronized (C) {
            A = true;
            for (j_2 item : C.items) {
                v(item.service, item.status, item.duration, item.category, item.metric, item.extra, item.time);
            }
            C.items.clear();
        }
    }

    public void v(String service, int status, JSONObject duration, JSONObject category, JSONObject metric,
                  JSONObject extra, long time) {
        JSONObject item = new JSONObject();
        try {
            item.put("log_type", "service_monitor");
            item.put("service", service);
            item.put("status", status);
            item.put("value", duration);
            item.put("category", category);
            item.put("metric", metric);
            item.put("extra", extra);
            item.put("timestamp", time);
        } catch (Exception ignored) {
        }
        send(item);
    }

    public void r(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        send(apiItem("api_all", duration, sendTime, url, ip, traceCode, status, extra));
    }

    public void t(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject extra) {
        send(apiItem("api_error", duration, sendTime, url, ip, traceCode, status, extra));
    }

    private static JSONObject apiItem(String type, long duration, long sendTime, String url, String ip, String traceCode,
                                      int status, JSONObject extra) {
        JSONObject item = new JSONObject();
        try {
            item.put("log_type", type);
            item.put("duration", duration);
            item.put("timestamp", sendTime);
            item.put("uri", url);
            item.put("ip", ip);
            item.put("traceCode", traceCode);
            item.put("status", status);
            item.put("extra", extra);
        } catch (Exception ignored) {
        }
        return item;
    }

    /** Takes one item of the started monitor. */
    protected abstract void send(JSONObject item);
}
