package app.shared.core.main.feature.video.seekbar.widget;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Hands touches in a rectangle wider than the seek bar on to the bar, so that it is easy to hit.
 */
public class SeekBarHitAreaDelegate extends TouchDelegate {
    public SeekBarHitAreaDelegate(Rect bounds, View seekBar) {
        super(bounds, seekBar);
    }
}
