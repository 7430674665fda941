/*
 * Adapts a remote Sink to the local Done interface so that a completion signal reaches the remote
 * side. A RemoteException during onDone is printed and dropped, and the caller gets no sign of it.
 */
package app.ipc.bridge;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import downloader.ipc.Done;
import downloader.ipc.Sink;

public final class ListenerWrapper implements Done {
    public ListenerWrapper(Sink sink) {
        this.target = sink;
    }

    @Override
    public void onDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10484).isSupported) {
            return;
        }
        try {
            this.target.onDone();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Sink target;
}
