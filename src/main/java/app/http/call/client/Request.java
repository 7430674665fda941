package app.http.call.client;

import app.http.call.PlayerState;
import app.http.call.mime.TypedOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * One request: method, url, headers and body, with the caller's extra info (such as the
 * timeouts), its tag and its timing state. Filters change it through a Builder.
 */
public final class Request {
    public final String method;
    public final String url;
    public final List<d.h.s.d0.b> headers;
    public final TypedOutput body;
    public final int priority;
    public Object extraInfo;
    public String tag;
    public PlayerState state;

    public Request(String method, String url, List<d.h.s.d0.b> headers, TypedOutput body, int priority, Object extraInfo, String tag) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? new ArrayList<>() : headers;
        this.body = body;
        this.priority = priority;
        this.extraInfo = extraInfo;
        this.tag = tag;
    }

    public String url() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public List<d.h.s.d0.b> getHeaders() {
        return headers;
    }

    public TypedOutput getBody() {
        return body;
    }

    public String getTag() {
        return tag;
    }

    public static final class Builder {
        private String method = "GET";
        private String url;
        private List<d.h.s.d0.b> headers = new ArrayList<>();
        private TypedOutput body;
        private int priority;
        private Object extraInfo;
        private String tag;
        private PlayerState state;

        public Builder() {
        }

        public Builder(Request request) {
            method = request.method;
            url = request.url;
            headers = new ArrayList<>(request.headers);
            body = request.body;
            priority = request.priority;
            extraInfo = request.extraInfo;
            tag = request.tag;
            state = request.state;
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }

        public Builder method(String method, TypedOutput body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(new d.h.s.d0.b(name, value));
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder extraInfo(Object extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Request request = new Request(method, url, headers, body, priority, extraInfo, tag);
            request.state = state;
            return request;
        }
    }
}
