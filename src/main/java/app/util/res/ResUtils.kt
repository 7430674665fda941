package app.util.res

import androidx.core.content.ContextCompat
import com.ss.android.common.applog.GlobalContext

/**
 * Resources of the application context, for code that holds no context of its own.
 */
object ResUtils {
    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String = GlobalContext.getContext().getString(resId, *args)

    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(GlobalContext.getContext(), resId)
}
