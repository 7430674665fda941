/*
 * OkHttp's HttpUrl under its obfuscated name, handed to the served okhttp3.HttpUrl: k(url)
 * parses, p(name) reads a query parameter, j() starts a builder; f holds the query's names and
 * values in turn and h the url's text. The builder a adds (a), removes (g) and builds (b).
 */
package k;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public final class y {
    public final HttpUrl url;
    public final List<String> f;
    public final String h;

    public y(HttpUrl url) {
        this.url = url;
        if (url.querySize() == 0 && url.encodedQuery() == null) {
            this.f = null;
        } else {
            this.f = new ArrayList<>();
            for (int i = 0; i < url.querySize(); i++) {
                f.add(url.queryParameterName(i));
                f.add(url.queryParameterValue(i));
            }
        }
        this.h = url.toString();
    }

    public static y k(String url) {
        return new y(HttpUrl.get(url));
    }

    public String p(String name) {
        return url.queryParameter(name);
    }

    public a j() {
        return new a(url.newBuilder());
    }

    public static final class a {
        public final HttpUrl.Builder builder;

        public a(HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public a a(String name, String value) {
            builder.addQueryParameter(name, value);
            return this;
        }

        public a g(String name) {
            builder.removeAllQueryParameters(name);
            return this;
        }

        public y b() {
            return new y(builder.build());
        }
    }
}
