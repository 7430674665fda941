package app.net.json;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.http.call.y;

/**
 * Future that completes with the whole y response, whatever its status. It fails only when the
 * call's b() callback reports a Throwable.
 */
public class ResponseFuture extends d.k.b.c.a.a<y> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final d.h.s.b call;

    public ResponseFuture(ListenableFutureCallAdapterFactory.ResponseAdapter responseAdapter, d.h.s.b call) {
        super();
        this.call = call;
        call.a(new d.h.s.e_2() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(d.h.s.b call2, y response) {
                if (PatchProxy.proxy(new Object[]{call2, response}, this, changeQuickRedirect, false, 11145).isSupported) {
                    return;
                }
                ResponseFuture.this.l(response);
            }

            @Override
            public void b(d.h.s.b call2, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call2, th}, this, changeQuickRedirect, false, 11146).isSupported) {
                    return;
                }
                ResponseFuture.this.m(th);
            }
        });
    }

    @Override
    public void i() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11149).isSupported) {
            return;
        }
        // Cancelling the future cancels the call that backs it.
        this.call.cancel();
    }
}
