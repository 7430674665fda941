package app.net.http;

/** How one request is sent: its timeouts (ms, 0 for the default), checks and redirects, and its remote ip once known. */
public class RequestOptions {
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public boolean skipNetCheck;
    public boolean followRedirects = true;
    public boolean reportCancel = true;
    /** A non-success status is answered as a response instead of an error. */
    public boolean acceptErrorStatus;
    public String remoteIp;
}
