/*
 * Exposes a local Safe2 checker through the Safe.Stub interface. validate forwards the context and
 * isAllowed returns the delegate's answer, each once the PatchProxy hook has declined the call.
 */
package app.ipc.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import downloader.exception.Error;
import downloader.ipc.Safe;
import downloader.ipc.Safe2;
import downloader.model.Context2;

public final class SafeAdapter extends Safe.Stub {

    public final Safe2 delegate;

    public SafeAdapter(Safe2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void validate(Context2 context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10496).isSupported) {
            return;
        }
        try {
            this.delegate.validate(context);
        } catch (Error e) {
            // Safe2 reports a rejection with the checked Error. It is rethrown as an
            // IllegalArgumentException with the Error as its cause, so a failed validation reaches
            // this side's caller as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean isAllowed(Context2 context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10497);
        return result.isSupported ? (Boolean) result.result : this.delegate.isAllowed(context);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
