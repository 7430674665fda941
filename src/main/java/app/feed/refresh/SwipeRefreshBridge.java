/*
 * Holds one SwipeRefreshLayout and forwards each RefreshView call to it. RefreshHelper creates one
 * and stops it at once, which already posts one event.
 */
package app.feed.refresh;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

import app.feed.refresh.event.BaseEvent;
import app.base.widget.refresh.layout.api.view.RefreshView;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapts a SwipeRefreshLayout to RefreshView, and posts an event on the default EventBus every
 * time refreshing is turned off.
 */
public class SwipeRefreshBridge implements RefreshView {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public SwipeRefreshLayout refreshLayout;

    public SwipeRefreshBridge(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The flag goes to the patch proxy as a byte, 1 for true and 0 for false. A supported
        // result skips both the layout call and the event.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isRefreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17653).isSupported) {
            return;
        }
        refreshLayout.setRefreshing(isRefreshing);
        if (!isRefreshing) {
            // Each stop posts a new anonymous BaseEvent subclass instance, so subscribers listen
            // for BaseEvent and receive it through EventBus event inheritance.
            EventBus.getDefault().post(new BaseEvent() {
                public static ChangeQuickRedirect changeQuickRedirect;
            });
        }
    }
}
