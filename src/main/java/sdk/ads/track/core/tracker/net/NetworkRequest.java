package sdk.ads.track.core.tracker.net;

import java.util.List;
import java.util.Map;

import app.track.event.AdEventDetail;

/**
 * One tracking request: its event, method, url and headers; builder makes a changed copy.
 */
public class NetworkRequest {
    public final AdEventDetail event;
    public final String method;
    public final String url;
    public final Map<String, List<String>> headers;
    public final RequestBuilder builder;

    public NetworkRequest(AdEventDetail event, String method, String url, Map<String, List<String>> headers) {
        this.event = event;
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.builder = new RequestBuilder(this);
    }

    /** A copy of a request, changed before build(). */
    public static final class RequestBuilder {
        private final NetworkRequest request;
        public String url;
        public Map<String, List<String>> headers;

        RequestBuilder(NetworkRequest request) {
            this.request = request;
            this.url = request.url;
            this.headers = request.headers;
        }

        public NetworkRequest build() {
            return new NetworkRequest(request.event, request.method, url, headers);
        }
    }
}
