package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Finds the activity that a context belongs to, through the chain of wrapped base contexts.
 */
object ComponentResolver {

    /** The activity behind the context, or null when the chain holds none. */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /** The component (activity) that hosts the context, or null. */
    @JvmStatic
    fun resolveComponent(context: Context?): Activity? = getActivity(context)
}
