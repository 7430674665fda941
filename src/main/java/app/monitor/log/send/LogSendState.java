package app.monitor.log.send;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

import app.monitor.config.ConfigRegistry;
import app.net.client.DefaultClient;
import app.sdk.logs.LogStore;
import app.sdk.logs.SyncTarget;

/**
 * The upload state of one app's monitor logs. Its batches go into the log queue (LogStore), whose
 * sender posts each to the report URLs of the app's config; the state keeps the server's redirect,
 * delay and the back-off after failures. The URLs are read again once the buffer's appId is
 * cleared.
 */
public class LogSendState implements LogSink {
    public final Context context;
    public final String appId;
    public final UrlBuffer buffer = new UrlBuffer();
    public boolean enabled = true;
    /** The last send got no usable response. */
    public boolean failed;
    public int failureCount;
    public long backoffMillis;
    public int serverFailureCount;
    /** The wait after the server's failures, in milliseconds. */
    public long lastFailureTime;
    public long minIntervalMillis;
    public volatile String redirectUrl;

    public LogSendState(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        LogStore.getInstance(context).targets.put(appId, new UploadTarget(this));
    }

    @Override
    public boolean send(String payload) {
        synchronized (buffer) {
            if (buffer.appId == null) {
                buffer.urls = ConfigRegistry.getReportUrls(appId, "sdk_monitor");
                buffer.appId = appId;
            }
            if (buffer.urls == null) {
                return false;
            }
        }
        LogStore.getInstance(context).enqueue(appId, payload.getBytes(StandardCharsets.UTF_8));
        return true;
    }

    @Override
    public LogSendResult send(String url, byte[] log) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(DefaultClient.route(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(log);
            }
            int statusCode = connection.getResponseCode();
            JSONObject body = null;
            try (InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    bytes.write(chunk, 0, n);
                }
                body = new JSONObject(bytes.toString("UTF-8"));
            } catch (Throwable ignored) {
            }
            return new LogSendResult(statusCode, body);
        } catch (Throwable t) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A 5xx answer or a "drop data" one: each in a row waits longer, up to 5 minutes. */
    public void onServerFailure() {
        serverFailureCount++;
        lastFailureTime = Math.min(300000L, 30000L << Math.min(serverFailureCount - 1, 4));
    }

    /** The URL the server redirected the uploads to; null goes back to the configured ones. */
    public static void setRedirectUrl(LogSendState state, String url) {
        state.redirectUrl = url;
    }

    /** The server asked to wait at least this many seconds between uploads. */
    public static void setDelay(LogSendState state, long delaySeconds) {
        state.minIntervalMillis = delaySeconds * 1000L;
    }

    /** The report URLs read for appId. */
    public static final class UrlBuffer {
        public String appId;
        public List<String> urls;
    }

    /** This app's place in the log queue: its logs are stored under its app id. */
    public static final class UploadTarget extends SyncTarget {
        public final String serviceName;
        public final LogSendState owner;

        public UploadTarget(LogSendState owner) {
            this.serviceName = owner.appId;
            this.owner = owner;
            this.message = new Task(owner);
            this.listener = new Retry(owner);
        }
    }

    /** What an upload of this app needs: its config and the URL the server redirected to. */
    public static final class Task implements SyncTarget.Message {
        public final String config;
        public final LogSendState owner;

        public Task(LogSendState owner) {
            this.config = owner.appId;
            this.owner = owner;
        }

        public String getUploadUrl() {
            return owner.redirectUrl;
        }
    }

    /** When this app may upload again: its config's switch and the back-off of its owner. */
    public static final class Retry implements SyncTarget.Listener {
        public final String config;
        public final LogSendState owner;

        public Retry(LogSendState owner) {
            this.config = owner.appId;
            this.owner = owner;
        }
    }
}
