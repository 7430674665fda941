/*
 * Adapts a Call into a Guava future for the full Response, with the same life cycle as BodyFuture.
 * The constructor enqueues the call, the callback completes or fails the future, and cancelling
 * with interruption cancels the call.
 */
package app.net.json;

import com.google.common.util.concurrent.AbstractFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.http.call.Call;
import app.http.call.Callback;
import app.http.call.Response;

/**
 * Future that completes with the whole response, whatever its status. It fails only when the
 * call's b() callback reports a Throwable.
 */
public class ResponseFuture extends AbstractFuture<Response> implements d.k.b.c.a.e_2<Response> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Call call;

    public ResponseFuture(ListenableFutureCallAdapterFactory.ResponseAdapter responseAdapter, Call call) {
        super();
        this.call = call;
        call.enqueue(new Callback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Call call2, Response response) {
                if (PatchProxy.proxy(new Object[]{call2, response}, this, changeQuickRedirect, false, 11145).isSupported) {
                    return;
                }
                // There is no status check here, so callers must inspect the Response themselves
                // to tell success from an error status.
                ResponseFuture.this.set(response);
            }

            @Override
            public void onFailure(Call call2, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call2, th}, this, changeQuickRedirect, false, 11146).isSupported) {
                    return;
                }
                ResponseFuture.this.setException(th);
            }
        });
    }

    /**
     * Reached only when the future is cancelled with interruption allowed; it stops the call that
     * is still in progress.
     */
    @Override
    protected void interruptTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11149).isSupported) {
            return;
        }
        this.call.cancel();
    }
}
