package app.common.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Screen size and toasts for the detail page.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shows nothing without a context, for example once the fragment has left its activity.
     */
    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
