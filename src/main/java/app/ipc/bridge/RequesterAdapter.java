package app.ipc.bridge;

import android.os.RemoteException;

import downloader.ipc.NameList;
import downloader.ipc.Request;
import downloader.ipc.RequestCallback;
import downloader.ipc.Requester;

import java.util.List;

/** A local RequestCallback exposed as a binder Stub; the binder name list is handed on as a local Request. */
public final class RequesterAdapter extends Requester.Stub {
    public final RequestCallback delegate;

    public RequesterAdapter(RequestCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handleRequest(final NameList names) {
        return delegate.handleRequest(names == null ? null : new Request() {
            @Override
            public void setNames(List<String> list) {
                try {
                    names.setNames(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isEmpty() {
                try {
                    return names.isEmpty();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    return true;
                }
            }
        });
    }
}
