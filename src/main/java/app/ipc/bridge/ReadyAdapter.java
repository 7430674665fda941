/*
 * Exposes a local Checker's readiness through the Ready.Stub interface. isReady returns the
 * delegate's answer unless a PatchProxy patch supplies one, which must be a non-null Boolean
 * because it is unboxed.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.ipc.Checker;
import downloader.ipc.Ready;

public final class ReadyAdapter extends Ready.Stub {

    public final Checker delegate;

    public ReadyAdapter(Checker delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10490);
        return result.isSupported ? (Boolean) result.result : this.delegate.isReady();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
