package app.feed.refresh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import lib.shared.app.client.core.ui.widget.refresh.layout.api.base.RefreshControl;

public class RefreshHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stops the target's refresh indicator by calling setRefreshing(false); a null target throws.
     */
    public static void resetRefreshing(RefreshControl target) {
        if (PatchProxy.proxy(new Object[] { target }, null, changeQuickRedirect, true, 17654).isSupported) {
            return;
        }
        target.setRefreshing(false);
    }
}
