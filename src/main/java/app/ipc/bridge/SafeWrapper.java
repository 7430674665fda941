/*
 * Adapts a remote Safe to the local Safe2 interface and maps transport failures onto the local
 * conventions: validate throws and isAllowed denies.
 */
package app.ipc.bridge;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.exception.Error;
import downloader.ipc.Safe;
import downloader.ipc.Safe2;
import downloader.model.Context2;

public final class SafeWrapper implements Safe2 {

    public final Safe delegate;

    public SafeWrapper(Safe delegate) {
        this.delegate = delegate;
    }

    @Override
    public void validate(Context2 context2) throws Error {
        if (PatchProxy.proxy(new Object[]{context2}, this, changeQuickRedirect, false, 10494).isSupported) {
            return;
        }
        try {
            this.delegate.validate(context2);
        } catch (RemoteException e) {
            // A RemoteException comes out as Error code 1008 with the original as its cause, so
            // callers handle it through the same Error path as a rejected context.
            throw new Error(1008, e);
        }
    }

    @Override
    public boolean isAllowed(Context2 context2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context2}, this, changeQuickRedirect, false, 10495);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            try {
                return this.delegate.isAllowed(context2);
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed remote call counts as not allowed, and callers cannot tell it apart
                // from a real denial.
                return false;
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
