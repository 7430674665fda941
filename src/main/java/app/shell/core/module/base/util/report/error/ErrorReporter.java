package app.shell.core.module.base.util.report.error;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;

import app.api.exception.server.ApiException;

/**
 * Tells the user that a request failed: the server's own prompt or message for an error it
 * answered with, the missing network when there is none, or else the given tip.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Context context, Exception exception) {
        reportWithTip(context, exception, 0);
    }

    public static void reportWithTip(Context context, Exception exception, int tipResId) {
        Logger.e(TAG, "request failed", exception);
        if (context == null) {
            return;
        }
        String text = null;
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            text = !TextUtils.isEmpty(apiException.getPrompt()) ? apiException.getPrompt() : apiException.getErrorMsg();
        }
        if (TextUtils.isEmpty(text) && !NetworkUtils.isNetworkAvailable(context)) {
            text = context.getString(R.string.network_unavailable);
        }
        if (TextUtils.isEmpty(text) && tipResId != 0) {
            text = context.getString(tipResId);
        }
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
