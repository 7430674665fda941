package app.http.call.model;

import app.http.call.mime.TypedInput;

import java.util.List;

/**
 * A response as it came from the server: its url, status, reason, headers and body.
 */
public final class RawResponse {
    public final String url;
    public final int status;
    public final String reason;
    public final List<d.h.s.d0.b> headers;
    public final TypedInput body;

    public RawResponse(String url, int status, String reason, List<d.h.s.d0.b> headers, TypedInput body) {
        this.url = url;
        this.status = status;
        this.reason = reason;
        this.headers = headers;
        this.body = body;
    }

    public int getStatusCode() {
        return status;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    /** The first header of that name, case ignored, or null. */
    public String header(String name) {
        for (d.h.s.d0.b header : headers) {
            if (header.a.equalsIgnoreCase(name)) {
                return header.b;
            }
        }
        return null;
    }
}
