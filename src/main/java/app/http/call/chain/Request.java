package app.http.call.chain;

import app.http.call.PlayerState;
import app.http.call.header.Header;
import app.http.call.mime.TypedOutput;

import java.util.List;

import okhttp3.RequestBody;

/** A request of the TTNet call layer: method, url, headers and body, with how it is sent. */
public class Request {
    public final String method;
    public final String url;
    public final List<Header> headers;
    private final TypedOutput body;
    /** A body already in OkHttp's form, sent instead of the payload. */
    public RequestBody requestBody;
    /** The response body is read by the caller as a stream. */
    public boolean streaming;
    /** The most bytes of a body that are read. */
    public int maxLength = -1;
    public Object extraInfo;
    public PlayerState playerState;

    public Request(String method, String url, List<Header> headers, TypedOutput body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public TypedOutput body() {
        return body;
    }
}
