/*
 * Supplies the application Context for the other utilities here; a Robust PatchProxy hook is
 * checked first, and if it reports a patched result that value is returned instead of the
 * application object.
 */
package app.util2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public class AppContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context getApplicationContext() {
        PatchProxyResult pb = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11806);
        if (pb.isSupported) {
            return (Context) pb.result;
        }
        return AwemeApplication.getApplication();
    }
}
