/*
 * Forwards a click on the ad detail view to the panel's current video holder, which opens the ad
 * detail; when no holder is found, the click does nothing.
 */
package app.feed.ad.panel;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdDetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AdFeedFragmentPanel panel;

    /**
     * 构建实例
     *
     * @param panel 广告面板
     */

    public AdDetailClickListener(AdFeedFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // When the redirect reports the call as handled, the holder lookup is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15874).isSupported) {
            return;
        }
        if (panel.findVideoHolder() != null) {
            panel.findVideoHolder().enterAdDetail();
        }
    }
}
