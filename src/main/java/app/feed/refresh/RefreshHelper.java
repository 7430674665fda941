package app.feed.refresh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.image.fresco.loader.refresh.layout.RefreshTarget;

public class RefreshHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stops the target's refresh indicator by calling setRefreshing(false); a null target throws.
     */
    public static void resetRefreshing(RefreshTarget target) {
        if (PatchProxy.proxy(new Object[] { target }, null, changeQuickRedirect, true, 17654).isSupported) {
            return;
        }
        target.setRefreshing(false);
    }
}
