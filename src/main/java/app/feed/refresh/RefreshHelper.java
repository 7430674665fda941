/*
 * Builds a RefreshView over a swipe layout and turns its indicator off through the bridge. Because
 * of this, creating one already posts the bridge's stop event once.
 */
package app.feed.refresh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import android.view.ViewGroup;

import app.base.widget.refresh.layout.api.view.RefreshView;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public class RefreshHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void resetRefreshing(RefreshView target) {
        // A supported patch result means the patch handled the call, so the reset here is skipped.
        if (PatchProxy.proxy(new Object[] { target }, null, changeQuickRedirect, true, 17654).isSupported) {
            return;
        }
        target.setRefreshing(false);
    }

    /**
     * The refresh control of a feed page's swipe layout, with its indicator stopped.
     */
    public static RefreshView createAndReset(ViewGroup root, SwipeRefreshLayout refreshLayout) {
        RefreshView target = new SwipeRefreshBridge(refreshLayout);
        // The reset goes through the bridge, so it also reaches EventBus subscribers, not only the
        // layout.
        resetRefreshing(target);
        return target;
    }
}
