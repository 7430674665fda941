package app.monitor.log.send;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.monitor.config.ConfigRegistry;

/**
 * Posts an app's log batches as JSON to the report URLs of its config, trying each in turn. The
 * URLs are read again once the buffer's appId is cleared.
 */
public class LogSendState implements LogSink {
    public final Context context;
    public final String appId;
    public final UrlBuffer buffer = new UrlBuffer();

    public LogSendState(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean send(String payload) {
        List<String> urls;
        synchronized (buffer) {
            if (buffer.appId == null) {
                buffer.urls = ConfigRegistry.getReportUrls(appId, "sdk_monitor");
                buffer.appId = appId;
            }
            urls = buffer.urls;
        }
        if (urls == null) {
            return false;
        }
        for (String url : urls) {
            if (post(url, payload)) {
                return true;
            }
        }
        return false;
    }

    private static boolean post(String url, String payload) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Throwable t) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The report URLs read for appId. */
    public static final class UrlBuffer {
        public String appId;
        public List<String> urls;
    }
}
