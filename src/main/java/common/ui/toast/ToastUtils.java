package common.ui.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource; the caller shows them.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast fromText(Context context, CharSequence text) {
        return makeText(context, text);
    }

    public static Toast fromResource(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }
}
