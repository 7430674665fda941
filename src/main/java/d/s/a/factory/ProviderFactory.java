/*
 * Builds a ConfirmDialogBuilder for the given Context, unless a Robust patch supplies the result,
 * in which case the patched object is returned instead.
 */
package d.s.a.factory;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.dialog.ConfirmDialogBuilder;

public class ProviderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ConfirmDialogBuilder createConfig(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5490);
        if (proxy.isSupported) {
            return (ConfirmDialogBuilder) proxy.result;
        }
        // Each call returns a new builder; nothing is cached.
        return new ConfirmDialogBuilder(context);
    }
}
