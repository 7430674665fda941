package app.network.interceptor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.http.call.body.TypedBody;
import k.a0;
import k.h0;
import l.f_2;

import java.io.IOException;

/**
 * Adapts a TypedBody to the request body type of the k package, taking its length and bytes from
 * the wrapped body.
 */
public class StreamRequestBody extends h0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final a0 mediaType;
    public final TypedBody body;

    /**
     * The logger argument is not kept; only the media type and body are stored.
     */
    public StreamRequestBody(NetLoggerInterceptor netLoggerInterceptor, a0 a0Var, TypedBody typedBody) {
        this.mediaType = a0Var;
        this.body = typedBody;
    }

    @Override // k.h0
    public long a() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18137);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return this.body.length();
    }

    @Override // k.h0
    public a0 b() {
        return this.mediaType;
    }

    @Override // k.h0
    public void e(f_2 f_2Var) throws IOException {
        if (PatchProxy.proxy(new Object[]{f_2Var}, this, changeQuickRedirect, false, 18136).isSupported) {
            return;
        }
        // Writes straight to the output stream of the sink, so the body's own writeTo controls how
        // the bytes are written.
        this.body.writeTo(f_2Var.W());
    }
}
