package app.common.uikit.ui.widget.anim;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/**
 * The ease curve of the dialogs' fades: a cubic bezier (0.25, 0.1, 0.25, 1).
 */
public class EaseInterpolator implements Interpolator {
    private final Interpolator curve = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
