/*
 * Exposes a local Request through the NameList.Stub interface, so the remote side can set the
 * request's names and ask whether it is empty. Both calls go straight to the delegate unless a
 * PatchProxy patch handles them, and the names list is passed on as received.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import downloader.ipc.NameList;
import downloader.ipc.Request;

public final class NameListAdapter extends NameList.Stub {
    public NameListAdapter(Request request) {
        this.delegate = request;
    }

    @Override
    public void setNames(List<String> names) {
        if (PatchProxy.proxy(new Object[]{names}, this, changeQuickRedirect, false, 10533).isSupported) {
            return;
        }
        this.delegate.setNames(names);
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10532);
        return result.isSupported ? (Boolean) result.result : this.delegate.isEmpty();
    }

    public final Request delegate;
    public static ChangeQuickRedirect changeQuickRedirect;
}
