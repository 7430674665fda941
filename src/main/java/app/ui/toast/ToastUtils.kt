package app.ui.toast

import android.content.Context
import android.widget.Toast

/**
 * Makes the app's toasts; duration is Toast's length flag, and type names the toast's kind,
 * which the plain platform toast shows alike.
 */
object ToastUtils {
    @JvmStatic
    fun makeText(context: Context, text: CharSequence, duration: Int, type: Int): Toast =
        Toast.makeText(context, text, duration)
}
