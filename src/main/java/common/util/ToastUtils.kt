package common.util

import android.content.Context
import android.util.TypedValue

object ToastUtils {
    /** The given dp in pixels of the context's display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
