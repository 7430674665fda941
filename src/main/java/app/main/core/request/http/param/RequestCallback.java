package app.main.core.request.http.param;

/**
 * Handed along with a request to hold what its response tells besides the body: the log id that
 * the server gave the request.
 */
public class RequestCallback {
    public String logId;
}
