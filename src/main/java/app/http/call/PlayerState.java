package app.http.call;

/**
 * The timings of one call (uptime and wall clock milliseconds), carried by its request through
 * the filter chain.
 */
public class PlayerState {
    public long executeTime;
    public long enqueueTime;
    public long requestStart;
    public long requestEnd;
    public long parseStart;
    public long startTimeMillis;
    public long parseStartMillis;
    public long responseTime;
    public long createTime;
    public int sslVersion;
    public String cipherSuite;
    public long finishUptime;
    public long finishTime;
    public String ttnetVersion;

    public String getLog() {
        return "request " + (requestEnd - requestStart) + "ms, queued at " + enqueueTime + ", parse from " + parseStart
                + ", response after " + (responseTime - parseStartMillis) + "ms";
    }

    /** The timings and connection of the call, as a request's extra info reports them. */
    public org.json.JSONObject toJson() throws org.json.JSONException {
        org.json.JSONObject json = new org.json.JSONObject();
        json.put("create_time", createTime);
        json.put("enqueue_time", enqueueTime);
        json.put("execute_time", executeTime);
        json.put("request_start", requestStart);
        json.put("request_end", requestEnd);
        json.put("finish_time", finishTime);
        json.put("finish_uptime", finishUptime);
        json.put("ssl_version", sslVersion);
        json.put("cipher_suite", cipherSuite);
        json.put("ttnet_version", ttnetVersion);
        return json;
    }
}
