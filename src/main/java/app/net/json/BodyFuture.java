/*
 * Adapts an asynchronous Call into a Guava future that carries only the response body. The
 * constructor enqueues the call at once, and the callback settles the future from whichever of
 * onResponse or onFailure fires. Cancelling the future with interruption cancels the stored call.
 */
package app.net.json;

import com.google.common.util.concurrent.AbstractFuture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.http.call.Call;
import app.http.call.Callback;
import app.http.call.Response;

public class BodyFuture extends AbstractFuture implements d.k.b.c.a.e_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Call call;

    /**
     * The request starts here, not on the first get(), so building a BodyFuture already sends it.
     * The call is kept in a field so that interruptTask can reach it.
     */
    public BodyFuture(ListenableFutureCallAdapterFactory.BodyAdapter bodyAdapter, Call call) {
        super();
        this.call = call;
        call.enqueue(new Callback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Call call2, Response response) {
                if (PatchProxy.proxy(new Object[]{call2, response}, this, changeQuickRedirect, false, 11138).isSupported) {
                    return;
                }
                // Only a successful response completes with its body. Any other status
                // fails the future with a RuntimeException whose message is "HttpException", and
                // the response is dropped.
                if (response.isSuccessful()) {
                    BodyFuture.this.set(response.body);
                } else {
                    BodyFuture.this.setException(new RuntimeException("HttpException"));
                }
            }

            @Override
            public void onFailure(Call call2, Throwable th) {
                if (PatchProxy.proxy(new Object[]{call2, th}, this, changeQuickRedirect, false, 11139).isSupported) {
                    return;
                }
                // Callers of get() receive this throwable unchanged as the cause of an
                // ExecutionException.
                BodyFuture.this.setException(th);
            }
        });
    }

    /**
     * Guava calls this only for cancel(true), so cancel(false) settles the future but leaves the
     * call running.
     */
    @Override
    protected void interruptTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11142).isSupported) {
            return;
        }
        this.call.cancel();
    }
}
