package app.image.fresco.loader.util;

import android.content.res.Resources;

/**
 * Converts sizes in dp to pixels of this screen.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /** Unrounded, for scales and insets drawn on a canvas. */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
