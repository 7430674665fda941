package app.shared.core.main.feature.video.seekbar.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The seek bar's track: draws the bar's progress drawable while its draw state is the default
 * one, and nothing in any other state.
 */
public class SeekBarProgressDrawable extends DrawableWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_DRAW_STATE = 0;

    public int drawState = DEFAULT_DRAW_STATE;

    public SeekBarProgressDrawable(Drawable progress) {
        super(progress);
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawState == DEFAULT_DRAW_STATE) {
            super.draw(canvas);
        }
    }
}
