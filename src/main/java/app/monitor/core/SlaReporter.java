/*
 * Reports one successful request to the terminal monitor's SLA channel, as a Runnable. run reads
 * the retry_type query parameter from the URL when there is one. It then sends the timings, URL,
 * service name and a fixed status of 200, with no IP and with retry_type as the only JSON extra.
 */
package app.monitor.core;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;

import app.theme.appearance.log.JsonBuilder;
import app.image.fresco.loader.TerminalMonitor;

import f.v.t;

public class SlaReporter implements Runnable {
    public final String serviceName;
    public final String url;
    public final NetworkUtils.NetworkListener networkListener;
    public final long startTime, endTime;

    public SlaReporter(NetworkUtils.g_2 tracker, String url, long startTime, long endTime, String serviceName) {
        this.url = url;
        this.networkListener = null;
        this.startTime = startTime;
        this.endTime = endTime;
        this.serviceName = serviceName;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10952).isSupported) {
            return;
        }

        String ip = null;
        t.X(ip);

        String retryType = null;
        // A null or empty URL leaves retryType null, and that null is still passed to the extras
        // builder.
        if (!TextUtils.isEmpty(this.url)) {
            Uri uri = Uri.parse(url);
            retryType = uri.getQueryParameter("retry_type");
        }

        TerminalMonitor.monitorSLA(
                startTime,
                endTime,
                url,
                ip,
                serviceName,
                200,
                JsonBuilder.newBuilder().put("retry_type", retryType).build()
        );
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
