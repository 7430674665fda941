/*
 * Finds the Activity behind a view by walking its context chain.
 */
package app.ui.error;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Follows getBaseContext through nested ContextWrapper layers until an Activity appears. It
     * returns null for a null view or for a chain that ends without one.
     */
    public static Activity getActivity(View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 13731);
        if (patchProxyResult.isSupported) {
            return (Activity) patchProxyResult.result;
        }
        Context context = view != null ? view.getContext() : null;
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is not a ContextWrapper cannot be unwrapped further, so the search
            // stops with a logged warning and returns null.
            if (!(context instanceof ContextWrapper)) {
                Logger.w("ViewUtils", "find non-ContextWrapper in view: " + context);
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
