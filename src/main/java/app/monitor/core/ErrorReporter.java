/*
 * Reports one failed network request to the terminal monitor, as a Runnable. run skips requests
 * whose URL carries retry_type=no_retry. Otherwise it turns the error into a monitor code and a
 * possible server IP through RedirectHolder.internalErrorCode, then sends the same fields and JSON
 * extras to both monitorApiError and monitorSLA.
 */
package app.monitor.core;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;

import app.theme.appearance.log.JsonBuilder;
import app.image.fresco.loader.TerminalMonitor;

import f.v.t;

import org.json.JSONObject;

public class ErrorReporter implements Runnable {
    public final Throwable error;
    public final NetworkUtils.NetworkListener networkListener;
    public final String url;
    public final String responseCode;
    public final long startTime, endTime;

    /**
     * Keeps the request's URL, error, response code and start and end times for run.
     */
    public ErrorReporter(NetworkUtils.g_2 monitor, String url, Throwable error, String responseCode,
                         long startTime, long endTime) {
        this.url = url;
        this.error = error;
        this.networkListener = null;
        this.responseCode = responseCode;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10953).isSupported) {
            return;
        }

        String retryType = null;
        // A null or empty URL skips the query lookup and leaves retryType null, and the report
        // still goes out.
        if (!TextUtils.isEmpty(this.url)) {
            Uri uri = Uri.parse(url);
            retryType = uri.getQueryParameter("retry_type");

            if (TextUtils.equals("no_retry", retryType)) {
                return;
            }
        }

        // A one-slot array lets internalErrorCode hand back the IP it parses from the error
        // message; the slot stays null when none is found.
        String[] ips = new String[1];
        int errorCode = RedirectHolder.internalErrorCode(this.error, ips);
        String ip = ips[0];
        t.X(ip);

        // traceCode and responseCode both carry the response code as text, so a null code becomes
        // "null". errorDesc holds the full stack trace, or an empty string when there is no error.
        JSONObject extra = JsonBuilder.newBuilder().put("traceCode", "" + responseCode)
                .put("errorDesc", this.error != null ? Log.getStackTraceString(this.error) :
                        "").put("responseCode", String.valueOf(responseCode)).put("retryType", retryType).build();

        TerminalMonitor.monitorApiError(startTime, endTime, url, ip, responseCode,
                errorCode, extra);

        TerminalMonitor.monitorSLA(
                startTime,
                endTime,
                url,
                ip,
                responseCode,
                errorCode,
                extra
        );
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
