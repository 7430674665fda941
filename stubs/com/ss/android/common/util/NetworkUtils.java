/*
 * Stand-in for the SDK's network utilities (outside code that can't be had here): the connection
 * state from android's ConnectivityManager, plain GET/POST/file upload over HttpURLConnection,
 * and the server clock read from responses by the parser that the app sets.
 */
package com.ss.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class NetworkUtils {
    /** The connection kinds; value is the number that reports carry. */
    public enum NetworkType {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), MOBILE_4G(4), MOBILE_5G(5), WIFI(6);

        public final int value;

        NetworkType(int value) {
            this.value = value;
        }
    }

    /** Hook for API requests that the app registers; the SDK keeps it. */
    public interface Callback {
    }

    /** Hook for monitoring API requests that the app registers; the SDK keeps it. */
    public interface g_2 {
    }

    public interface NetworkListener {
    }

    public interface NetworkHelper {
    }

    /** Reads the server's time (seconds) from a response body; a value <= 0 means none. */
    public interface ServerTimeParser {
        long parse(String body);
    }

    private static final int TIMEOUT_MS = 15000;
    private static Context sAppContext;
    private static volatile Callback sApiProcessHook;
    private static volatile g_2 sMonitorProcessHook;
    private static volatile ServerTimeParser sServerTimeParser;
    private static volatile long sServerTimeOffsetSeconds;

    private NetworkUtils() {
    }

    public static void setAppContext(Context context) {
        sAppContext = context == null ? null : context.getApplicationContext();
    }

    public static void setApiProcessHook(Callback hook) {
        sApiProcessHook = hook;
    }

    public static void setMonitorProcessHook(g_2 hook) {
        sMonitorProcessHook = hook;
    }

    public static void setServerTimeFromResponse(ServerTimeParser parser) {
        sServerTimeParser = parser;
    }

    /** The server's time in seconds: the local clock moved by the last offset read from a response. */
    public static int getServerTime() {
        return (int) (System.currentTimeMillis() / 1000 + sServerTimeOffsetSeconds);
    }

    private static NetworkInfo activeInfo(Context context) {
        Context c = context != null ? context : sAppContext;
        if (c == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            default:
                return NetworkType.MOBILE;
        }
    }

    /** The network type as the name sent in logs and to pages: "wifi", "2g", "3g", "4g", "5g", "mobile" or "". */
    public static String getNetworkAccessType(Context context) {
        switch (getNetworkType(context)) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE_5G:
                return "5g";
            case MOBILE:
                return "mobile";
            default:
                return "";
        }
    }

    /** The URL to request, or null when it is not an http(s) URL. */
    public static String filterUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        String lower = trimmed.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://") ? trimmed : null;
    }

    public static String executeGet(int maxLength, String url) throws IOException {
        return executeGet(maxLength, 0, url, true, true, null, null, true);
    }

    /**
     * GET of url, retried retryCount more times on an I/O failure. headers are added to the
     * request; the callback object is the caller's and is not called here.
     */
    public static String executeGet(int maxLength, int retryCount, String url, boolean addCommonParams, boolean acceptGzip,
                                    List<? extends Pair<String, String>> headers, Object requestCallback, boolean followRedirects) throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                HttpURLConnection conn = open(url);
                conn.setInstanceFollowRedirects(followRedirects);
                if (acceptGzip) {
                    conn.setRequestProperty("Accept-Encoding", "gzip");
                }
                if (headers != null) {
                    for (Pair<String, String> header : headers) {
                        conn.addRequestProperty(header.first, header.second);
                    }
                }
                return readResponse(conn, maxLength);
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    /** Form POST of params (name, value) to url. */
    public static String executePost(int maxLength, String url, List<? extends Pair<String, String>> params) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Pair<String, String> param : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.first, "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.second == null ? "" : param.second, "UTF-8"));
            }
        }
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return readResponse(conn, maxLength);
    }

    /** Multipart POST of the file at filePath to url, under the form field fieldName. */
    public static String postFile(int maxLength, String url, String fieldName, String filePath) throws IOException {
        File file = new File(filePath);
        String boundary = "----NetworkUtils" + System.currentTimeMillis();
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fieldName
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.UTF_8));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        return readResponse(conn, maxLength);
    }

    private static HttpURLConnection open(String url) throws IOException {
        String filtered = filterUrl(url);
        if (filtered == null) {
            throw new IOException("not an http url: " + url);
        }
        // the program's *.example hosts go where the "app.server" setting points
        HttpURLConnection conn = (HttpURLConnection) new URL(app.net.client.DefaultClient.route(filtered)).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    /** The body of a 2xx response as text; a larger body than maxLength bytes (when > 0) fails. */
    private static String readResponse(HttpURLConnection conn, int maxLength) throws IOException {
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP status " + code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream body = in) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = body.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                    if (maxLength > 0 && bytes.size() > maxLength) {
                        throw new IOException("response larger than " + maxLength + " bytes");
                    }
                }
            }
            String text = bytes.toString("UTF-8");
            readServerTime(text);
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static void readServerTime(String body) {
        ServerTimeParser parser = sServerTimeParser;
        if (parser == null || body.isEmpty()) {
            return;
        }
        long now = parser.parse(body);
        if (now > 0) {
            sServerTimeOffsetSeconds = now - System.currentTimeMillis() / 1000;
        }
    }
}
