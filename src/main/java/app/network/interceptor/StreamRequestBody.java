/*
 * Wraps a TypedOutput so OkHttp can write it as a request body; NetLoggerInterceptor uses it to
 * turn a POST body into text.
 */
package app.network.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.http.call.mime.TypedOutput;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;

/**
 * Adapts a TypedOutput to OkHttp's request body type, taking its length and bytes from
 * the wrapped body.
 */
public class StreamRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null when the mime type failed to parse; contentType returns it as given.
     */
    public final MediaType mediaType;
    public final TypedOutput body;

    public StreamRequestBody(NetLoggerInterceptor netLoggerInterceptor, MediaType mediaType, TypedOutput typedBody) {
        this.mediaType = mediaType;
        this.body = typedBody;
    }

    @Override
    public long contentLength() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18137);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Passed on as is; OkHttp treats a negative length as unknown.
        return this.body.length();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // When a patch handles this call, it returns without writing, leaving the sink empty.
        if (PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 18136).isSupported) {
            return;
        }
        // Bytes go through the sink's OutputStream view, so the body is written with plain stream
        // calls.
        this.body.writeTo(sink.outputStream());
    }
}
