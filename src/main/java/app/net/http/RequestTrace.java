package app.net.http;

import org.json.JSONObject;

/** What one request did and when (wall clock ms): timings, headers, sizes, connection and log. */
public class RequestTrace {
    public long createTime;
    public long enqueueTime;
    public long requestStart;
    public long responseTime;
    public long bodyReadStart;
    public long requestEnd;
    public int clientType;
    public boolean streaming;
    public RequestOptions options;
    public JSONObject extraInfo;
    public String requestHeaders;
    public String responseHeaders;
    public int sslVersion;
    public String cipherSuite;
    public String remoteIp;
    public long dnsTime;
    public long connectTime;
    public long sslTime;
    public long sendTime;
    public long ttfb;
    public boolean socketReused;
    public long pingTime;
    public long totalTime;
    public long sentBytes;
    public long receivedBytes;
    public String requestLog;
    public String callInfo;

    public static RequestTrace create() {
        return new RequestTrace();
    }
}
