package app.shared.core.common.module.shortvideo.ui;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Redraws the pressed layout on each frame of a child's fade.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View layout;

    public FadeUpdateListener(View layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.invalidate();
    }
}
