// Stand-in for the SDK monitor of one app id (obfuscated d.h.j.a.c.h_2): service logs, API
// timings and API errors become JSON items; before it is started (A) they wait in C, after it
// each item is posted with the app's header to the first of its report URLs.
package d.h.j.a.c;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class h_2 {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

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

    private void send(JSONObject item) {
        List<String> urls = reportUrls;
        if (urls == null || urls.isEmpty()) {
            return;
        }
        String target = urls.get(0);
        SENDER.execute(() -> {
            HttpURLConnection connection = null;
            try {
                JSONObject body = new JSONObject();
                body.put("header", header);
                body.put("data", new JSONArray().put(item));
                if (paramsProvider != null) {
                    body.put("common_params", new JSONObject(paramsProvider.a()));
                }
                connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                connection.getResponseCode();
            } catch (Exception ignored) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
