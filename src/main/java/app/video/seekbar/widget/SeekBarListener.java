package app.video.seekbar.widget;

import android.widget.SeekBar;

import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBar;

/**
 * Passes the bar's own seek events on to the listener set on it: the bar grows while the thumb
 * is dragged and shrinks back when it is let go.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoSeekBar bar;

    public SeekBarListener(VideoSeekBar bar) {
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (bar.seekBarChangeListener != null) {
            bar.seekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        bar.expand(false);
        if (bar.seekBarChangeListener != null) {
            bar.seekBarChangeListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        bar.collapse();
        if (bar.seekBarChangeListener != null) {
            bar.seekBarChangeListener.onStopTrackingTouch(seekBar);
        }
    }
}
