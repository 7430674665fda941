/*
 * Bridges SeekBar touch tracking to the video holder of a DetailFragmentPanel. Touch start calls
 * onStartSeek, touch end calls onStopSeek, and progress changes are ignored.
 */
package feed.detail.panel;

import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.detail.panel.DetailFragmentPanel;

@SuppressWarnings("all")
public class PanelSeekListener implements SeekBar.OnSeekBarChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final DetailFragmentPanel panel;

    public PanelSeekListener(DetailFragmentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 14834).isSupported) {
            return;
        }
        // The holder is fetched again for the call, so each event skips silently when the panel
        // has no holder.
        if (panel.getVideoHolder() != null) {
            panel.getVideoHolder().onStartSeek();
        }
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 14833).isSupported) {
            return;
        }
        if (panel.getVideoHolder() != null) {
            panel.getVideoHolder().onStopSeek();
        }
    }
}
