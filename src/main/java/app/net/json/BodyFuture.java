package app.net.json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.http.call.y;

/**
 * Future for the decoded body of a call. The callback is registered in the constructor, so the
 * request starts as soon as the future exists.
 */
public class BodyFuture extends d.k.b.c.a.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final d.h.s.b call;

    public BodyFuture(ListenableFutureCallAdapterFactory.BodyAdapter bodyAdapter, d.h.s.b call) {
        super();
        this.call = call;
        call.a(new d.h.s.e_2() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(d.h.s.b call2, y response) {
                if (PatchProxy.proxy(new Object[]{call2, response}, this, changeQuickRedirect, false, 11138).isSupported) {
                    return;
                }
                // Only a response for which a() is true completes with its body. Any other status
                // fails the future with a RuntimeException whose message is "HttpException", and
                // the response is dropped.
                if (response.a()) {
                    BodyFuture.this.l(response.b);
                } else {
                    BodyFuture.this.m(new RuntimeException("HttpException"));
                }
            }

            @Override
            public void b(d.h.s.b call2, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call2, th}, this, changeQuickRedirect, false, 11139).isSupported) {
                    return;
                }
                BodyFuture.this.m(th);
            }
        });
    }

    @Override
    public void i() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11142).isSupported) {
            return;
        }
        // The future's i() hook cancels the underlying call, so cancelling the future also aborts
        // the request.
        this.call.cancel();
    }
}
