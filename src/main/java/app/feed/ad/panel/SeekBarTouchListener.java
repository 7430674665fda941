/*
 * Hides the current video holder's widget container while the user drags the seek bar and shows it
 * again on release; progress changes are ignored. With no holder, neither touch does anything.
 */
package app.feed.ad.panel;

import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

public class SeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FullFeedFragmentPanel panel;

    public SeekBarTouchListener(FullFeedFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // As in every override here, a handled redirect skips the holder lookup.
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 15829).isSupported) {
            return;
        }
        VideoViewHolder holder = panel.getVideoHolder();
        if (holder != null) {
            holder.hideWidgetContainer();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 15828).isSupported) {
            return;
        }
        // The holder is looked up again rather than kept, so the container is shown on whichever
        // holder is current at release.
        VideoViewHolder holder = panel.getVideoHolder();
        if (holder != null) {
            holder.showWidgetContainer();
        }
    }
}
