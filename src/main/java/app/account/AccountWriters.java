/*
 * Factory for AccountWriter that returns a provider-backed writer unless the Robust patch hook
 * supplies another result.
 */
package app.account;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccountWriters {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AccountWriter create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10838);
        if (result.isSupported) {
            return (AccountWriter) result.result;
        }
        // Binding the application context keeps the writer from holding a shorter-lived context
        // such as an Activity.
        return new ProviderAccountWriter(context.getApplicationContext());
    }
}
