/*
 * Adapts a remote Listener to the local Forwarder interface. Events that carry a context are sent
 * across, and a RemoteException from the far side is printed and swallowed, so the caller never
 * sees the failure.
 */
package app.ipc.bridge;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import downloader.exception.Error;
import downloader.ipc.Forwarder;
import downloader.ipc.Listener;
import downloader.model.Context2;

public final class EventWrapper implements Forwarder {

    public final Listener delegate;

    public EventWrapper(Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onEvent(Context2 context2, Error error, int type) {
        if (PatchProxy.proxy(new Object[]{context2, error, new Integer(type)}, this, changeQuickRedirect, false, 10527).isSupported) {
            return;
        }
        // A null context ends the call here, so the remote listener only receives events that
        // carry one.
        if (context2 == null) {
            return;
        }
        try {
            this.delegate.onEvent(context2, error, type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
