package app.http.call.chain;

import app.http.call.header.Header;
import app.http.call.mime.TypedInput;

import java.util.List;

/** A response of the TTNet call layer: url, status, reason, headers and body, with the call's trace. */
public class HttpResponse {
    public final String url;
    public final int status;
    public final String reason;
    public final List<Header> headers;
    public final TypedInput body;
    public Object extraInfo;

    public HttpResponse(String url, int status, String reason, List<Header> headers, TypedInput body) {
        this.url = url;
        this.status = status;
        this.reason = reason;
        this.headers = headers;
        this.body = body;
    }
}
