/*
 * Reacts to FeedCallback.onPrepare on behalf of a DetailFragmentPanel, reading and driving the
 * panel's load-more state.
 */
package feed.detail.panel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;

import app.feed.holder2.FeedCallback;

@SuppressWarnings("all")
public class PanelLoadMoreListener implements FeedCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final DetailFragmentPanel panel;

    public PanelLoadMoreListener(DetailFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPrepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14832).isSupported) {
            return;
        }
        // When no load-more is running and the layout exists, only its loading indicator is shown.
        // Otherwise, including while isLoadingMore is true, the adapter helper gets onPrepare if
        // present.
        if (!panel.isLoadingMore && panel.mLoadMoreLayout != null) {
            this.panel.mLoadMoreLayout.showLoading();
        } else if (panel.detailAdapterHelper != null) {
            panel.detailAdapterHelper.onPrepare();
        }
    }
}
