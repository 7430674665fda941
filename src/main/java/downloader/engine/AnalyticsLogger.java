package downloader.engine;

import app.analytics.core.stats.tracker.EventTracker;

import app.downloader.network.HttpHeader;
import app.sdk.common.download.downloader.network.HttpConnection;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The download engine's one shared logger. */
public class AnalyticsLogger {
    public static volatile AnalyticsLogger instance;
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /** The parts the download notifier sets up the engine with. */
    public static volatile boolean v12Enabled;
    public static volatile app.sdk.download.downloader.control.status.StatusTracker statusTracker;
    public static volatile Object taskHandler;
    public static volatile app.sdk.download.core.callback.ReportListener reportListener;
    public static volatile app.download.install.DownloadCallback downloadCallback;
    public static volatile app.sdk.download.core.callback.Tracker tracker;

    public static void init(android.content.Context context) {
        DownloadComponentManager.init(context);
    }

    public static void setReportListener(app.sdk.download.core.callback.ReportListener listener) {
        reportListener = listener;
    }

    public static void setDownloadCallback(app.download.install.DownloadCallback callback) {
        downloadCallback = callback;
    }

    /** The engine's context, the one its components were set up with. */
    public static android.content.Context getContext() {
        return DownloadComponentManager.getAppContext();
    }

    private static volatile ExecutorService ioExecutor;

    /** The engine's pool for background reads such as icons. */
    public static ExecutorService getIoExecutor() {
        if (ioExecutor == null) {
            synchronized (AnalyticsLogger.class) {
                if (ioExecutor == null) {
                    ioExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return ioExecutor;
    }

    private static volatile ExecutorService cpuExecutor;

    /** The engine's pool for short work such as reading a finished apk. */
    public static ExecutorService getCpuExecutor() {
        if (cpuExecutor == null) {
            synchronized (AnalyticsLogger.class) {
                if (cpuExecutor == null) {
                    cpuExecutor = Executors.newFixedThreadPool(2);
                }
            }
        }
        return cpuExecutor;
    }

    /**
     * Opens a GET connection to the url with the given headers; null when it can't be opened or
     * the server answers with an error status.
     */
    public static HttpConnection openConnection(boolean followRedirects, int maxBytes, String url, List<HttpHeader> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(followRedirects);
            if (headers != null) {
                for (HttpHeader header : headers) {
                    connection.setRequestProperty(header.name, header.value);
                }
            }
            if (connection.getResponseCode() >= 400) {
                connection.disconnect();
                return null;
            }
            return new HttpConnection(connection);
        } catch (Exception e) {
            return null;
        }
    }

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            synchronized (AnalyticsLogger.class) {
                if (instance == null) {
                    instance = new AnalyticsLogger();
                }
            }
        }
        return instance;
    }

    /** Sends one engine event for a download, with the download's id among its params. */
    public void logEvent(int downloadId, String event, JSONObject params) {
        JSONObject json = params != null ? params : new JSONObject();
        try {
            json.put("download_id", downloadId);
        } catch (Exception ignored) {
        }
        EventTracker.trackJson(event, json);
    }
}
