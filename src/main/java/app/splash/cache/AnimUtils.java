/*
 * Fades a view's alpha from a start value to an end value over 200 ms at constant speed.
 */
package app.splash.cache;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimUtils {

    public static void fadeAlpha(View view, float start, float end) {
        // Setting alpha first makes view.getAlpha() equal start, so the animation begins there
        // even if the view held another value.
        view.setAlpha(start);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), end);
        alphaAnim.setDuration(200);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.start();
    }
}
