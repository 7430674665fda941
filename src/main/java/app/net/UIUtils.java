package app.net;

import android.content.Context;
import android.widget.Toast;

/**
 * Screen helpers of the feed: the display's height in pixels, and a short toast of a string
 * resource.
 */
public final class UIUtils {
    private UIUtils() {
    }

    public static int getDisplayHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dip2Px(Context context, float dp) {
        return ToastUtils.dip2Px(context, dp);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
