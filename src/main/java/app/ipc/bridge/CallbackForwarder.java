/*
 * Adapts a Forwarder to the Listener.Callback2 type. Each onEvent call that the PatchProxy hook
 * does not handle goes to the delegate with the same context, error and type, including a null
 * context.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import downloader.exception.Error;
import downloader.ipc.Forwarder;
import downloader.ipc.Listener;
import downloader.model.Context2;

public final class CallbackForwarder extends Listener.Callback2 {

    public final Forwarder delegate;

    public CallbackForwarder(Forwarder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(Context2 context, Error error, int type) {
        if (PatchProxy.proxy(new Object[]{context, error, new Integer(type)}, this, changeQuickRedirect, false, 10485).isSupported) {
            return;
        }
        this.delegate.onEvent(context, error, type);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
