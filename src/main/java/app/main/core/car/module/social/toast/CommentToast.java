package app.main.core.car.module.social.toast;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Short toasts of the comment screens.
 */
public final class CommentToast {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommentToast() {
    }

    public static void showToast(Context context, int resId) {
        showTextToast(context, context.getString(resId));
    }

    public static void showTextToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
