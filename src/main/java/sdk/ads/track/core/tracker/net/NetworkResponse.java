package sdk.ads.track.core.tracker.net;

import java.util.List;
import java.util.Map;

/**
 * The answer to a tracking request: its status, headers and error, and when the request was made.
 */
public class NetworkResponse {
    public final NetworkRequest request;
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final Throwable error;
    public final long timeMs;

    public NetworkResponse(NetworkRequest request, int statusCode, Map<String, List<String>> headers, Throwable error,
                           long timeMs) {
        this.request = request;
        this.statusCode = statusCode;
        this.headers = headers;
        this.error = error;
        this.timeMs = timeMs;
    }
}
