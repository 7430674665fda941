/*
 * UI helpers used across the bridge: toasts, the container loading view, visibility changes,
 * finding the Activity behind a Context, and small window tweaks. Toasts and loading views go
 * first to the host style dependency from HostContextHolder, and fall back to platform widgets
 * when it is absent or returns null. The patch-guarded helpers consult PatchProxy first;
 * hideSoftInput, setStatusBar and getColor call the platform directly.
 */
package app.rifle.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.Toast
import com.bytedance.ies.android.base.runtime.depend.IHostStyleUIDepend
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.header.loading.ProgressView
import app.depend.HostContextHolder

internal object ViewUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun showToastRes(context: Context, messageResId: Int, duration: Int = Toast.LENGTH_SHORT) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, messageResId, duration), this, changeQuickRedirect, false, 1388).isSupported) {
            return
        }
        // The resource is resolved on the given context, and the text goes through showToast so
        // the host override applies to resource messages too.
        val toastContent = context.getString(messageResId)
        showToast(context, toastContent, duration)
    }

    fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, message, duration), this, changeQuickRedirect, false, 1391).isSupported) {
            return
        }
        // duration reaches only the system toast; the host toast gets only the context and the
        // message.
        val styleUIDepend: IHostStyleUIDepend? = HostContextHolder.hostStyleUIDepend
        // fall back to a system toast when the host does not handle it
        if (styleUIDepend == null || styleUIDepend.showToast(context, message) == null) {
            Toast.makeText(context, message, duration).show()
        }
    }

    fun createLoadingView(context: Context): View {
        var loadingView: View? = null
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1396)
        if (result.isSupported) {
            return result.result as View
        }
        // A null host or a null host view falls back to a new ProgressView, so the unpatched path
        // always returns a view.
        val styleUIDepend: IHostStyleUIDepend? = HostContextHolder.hostStyleUIDepend
        if (styleUIDepend != null) {
            loadingView = styleUIDepend.getContainerLoadingView(context)
        }
        if (loadingView != null) {
            return loadingView
        }
        return ProgressView(context)
    }

    fun setViewVisibility(view: View?, visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, visibility), this, changeQuickRedirect, false, 1395).isSupported) {
            return
        }
        if (view == null) {
            return
        }
        // Setting the current visibility again does nothing, and the alpha reset below is skipped
        // as well.
        if (view.visibility == visibility) {
            return
        }
        // Alpha cannot be negative, so below Float.MIN_VALUE means exactly 0; a view being shown
        // with alpha 0 is set to 1 so that VISIBLE really shows it.
        if (visibility == View.VISIBLE && view.alpha < java.lang.Float.MIN_VALUE) {
            view.alpha = 1f
        }
        view.visibility = visibility
    }

    fun findActivity(context: Context?): Activity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 1394)
        if (result.isSupported) {
            return result.result as Activity?
        }
        // Follows baseContext links until an Activity turns up; a null context gives null, and a
        // context that is not a ContextWrapper gives null after logging the starting context.
        var current = context
        while (current != null) {
            if (current is Activity) {
                return current
            }
            if (current is ContextWrapper) {
                current = current.baseContext
            } else {
                RifleLog.debug("RifleViewUtils", "find non-ContextWrapper in view: $context")
                return null
            }
        }
        return null
    }

    fun hideSoftInput(activity: Activity) {
        // Does nothing when no view has focus, and also does nothing when the input method service
        // is missing.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setStatusBar(activity: Activity, color: Int) {
        // Only the color is set; with a null window nothing happens.
        activity.window?.statusBarColor = color
    }

    /**
     * ContextCompat resolves the color against the context's theme where the platform supports it.
     */
    fun getColor(context: Context, resId: Int): Int = androidx.core.content.ContextCompat.getColor(context, resId)
}
