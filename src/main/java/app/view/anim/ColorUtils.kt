/*
 * Resolves resources without a caller's context: drawables come from the application, colors and
 * strings from the global context, and the multi-window check looks up the activity behind the
 * given context.
 */
package app.view.anim

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util2.ComponentResolver
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.app.AwemeApplication

object ColorUtils {

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return getDrawableCompat(AwemeApplication.getApplication(), id)
    }

    fun getDrawableCompat(context: Context, @DrawableRes redId: Int): Drawable? {
        return ContextCompat.getDrawable(context, redId)
    }


    fun getColor(@ColorRes id: Int): Int {
        return ContextCompat.getColor(GlobalContext.getContext(), id)
    }

    fun getString(@StringRes string: Int, vararg formatArgs: Any?): String {
        return GlobalContext.getContext().getString(string, *formatArgs)
    }

    fun isInMultiWindowMode(context: Context): Boolean {
        // The multi-window flag exists only from API 24 (N); older devices, or a context with no
        // resolvable activity, report false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ComponentResolver.getActivity(context)?.isInMultiWindowMode == true
        } else {
            false
        }
    }
}
