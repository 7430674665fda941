package app.api.monitor;

/**
 * One finished API call: whether it succeeded, how long it took, when it was sent, its url,
 * trace code and status.
 */
public class ApiCallInfo {
    public boolean success;
    public long duration;
    public long sendTime;
    public String url;
    public String traceCode;
    public int status;
}
