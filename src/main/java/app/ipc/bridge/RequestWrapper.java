/*
 * Passes a local Request to a remote Requester. handleRequest wraps the request in a
 * NameListAdapter so the far side can call back into it, then returns the Requester's answer. A
 * RemoteException is printed and reported as false, the same value as a refusal.
 */
package app.ipc.bridge;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.ipc.NameList;
import downloader.ipc.Request;
import downloader.ipc.RequestCallback;
import downloader.ipc.Requester;

public final class RequestWrapper implements RequestCallback {
    public RequestWrapper(Requester requester) {
        this.target = requester;
    }

    @Override
    public boolean handleRequest(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 10531);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            try {
                // wrap the local request into a binder stub unless a patch supplies one
                NameList names = null;
                // This hook uses RemoteBridge's redirect field, so a patch there can replace the
                // adapter built below.
                PatchProxyResult wrapResult = PatchProxy.proxy(new Object[]{request}, null, RemoteBridge.changeQuickRedirect, true, 10591);
                if (wrapResult.isSupported) {
                    names = (NameList) wrapResult.result;
                } else if (request != null) {
                    names = new NameListAdapter(request);
                }
                // A null request reaches the Requester as null, not as a wrapper.
                return this.target.handleRequest(names);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public final Requester target;
    public static ChangeQuickRedirect changeQuickRedirect;
}
