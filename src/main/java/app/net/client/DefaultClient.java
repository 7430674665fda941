package app.net.client;

import app.http.call.client.Client;
import app.http.call.client.Request;
import app.http.call.mime.TypedByteArray;
import app.http.call.model.RawResponse;

import com.bytedance.ttnet.http.RequestContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends one call's request with OkHttp and reads the whole answer. The timeouts of a
 * RequestContext in the request's extra info apply to that request.
 *
 * The setting "app.server" (a system property, such as http://127.0.0.1:8080) points the
 * program's hosts under *.example at that server: their scheme, host and port are replaced and
 * the path and query are kept.
 */
public class DefaultClient implements Client {
    public static final String SERVER_SETTING = "app.server";
    private static final OkHttpClient SHARED = new OkHttpClient();

    private final OkHttpClient base;
    private volatile Call current;

    public DefaultClient() {
        this(SHARED);
    }

    public DefaultClient(OkHttpClient base) {
        this.base = base;
    }

    /** The url that is sent: under the "app.server" setting a *.example host goes to that server. */
    public static String route(String url) {
        String server = System.getProperty(SERVER_SETTING);
        HttpUrl parsed = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    @Override
    public RawResponse execute(Request request) throws IOException {
        OkHttpClient client = base;
        if (request.extraInfo instanceof RequestContext) {
            RequestContext context = (RequestContext) request.extraInfo;
            OkHttpClient.Builder builder = base.newBuilder();
            if (context.c > 0) {
                builder.connectTimeout(context.c, TimeUnit.MILLISECONDS);
            }
            if (context.d > 0) {
                builder.readTimeout(context.d, TimeUnit.MILLISECONDS);
            }
            if (context.e > 0) {
                builder.writeTimeout(context.e, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(route(request.url));
        for (d.h.s.d0.b header : request.headers) {
            builder.addHeader(header.a, header.b);
        }
        RequestBody body = null;
        if (request.body != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            request.body.writeTo(out);
            body = RequestBody.create(out.toByteArray(), MediaType.parse(request.body.mimeType()));
        }
        builder.method(request.method, body);
        Call call = client.newCall(builder.build());
        current = call;
        try (Response response = call.execute()) {
            List<d.h.s.d0.b> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new d.h.s.d0.b(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody responseBody = response.body();
            TypedByteArray typedBody = null;
            if (responseBody != null) {
                MediaType type = responseBody.contentType();
                typedBody = new TypedByteArray(type == null ? null : type.toString(), responseBody.bytes());
            }
            return new RawResponse(request.url, response.code(), response.message(), headers, typedBody);
        } finally {
            current = null;
        }
    }

    @Override
    public void cancel() {
        Call call = current;
        if (call != null) {
            call.cancel();
        }
    }
}
