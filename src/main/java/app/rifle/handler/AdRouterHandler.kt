/*
 * Base for router handlers. Subclasses decide availability and whether they handle a request, may
 * override prepare, and use startActivitySafely to launch an intent without letting an exception
 * escape. The getters and prepare first consult PatchProxy and return its result when it is
 * supported.
 */
package app.rifle.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import app.ad.api.open.router.RouterParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class AdRouterHandler {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Because this is lateinit, getContext throws UninitializedPropertyAccessException if it runs
     * before a value is assigned, and the same holds for params.
     */
    private lateinit var context: Context

    fun getContext(): Context {
        val redirector = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 181)
        return if (redirector.isSupported) redirector.result as Context else context
    }

    private lateinit var params: RouterParams

    fun getParams(): RouterParams {
        val redirector = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 178)
        return if (redirector.isSupported) redirector.result as RouterParams else params
    }


    abstract fun isAvailable(): Boolean

    abstract fun canHandle(): Boolean

    open fun prepare(isAd: Boolean, params: RouterParams) {
        // the flag is handed to the patch proxy as a byte
        val redirector = PatchProxy.proxy(arrayOf<Any?>(if (isAd) 1.toByte() else 0.toByte(), params), this, changeQuickRedirect, false, 183)
        if (redirector.isSupported) {
            return
        }
    }


    fun startActivitySafely(context: Context?, intent: Intent): Boolean {
        var redirector = PatchProxy.proxy(arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 182)
        if (redirector.isSupported) {
            return redirector.result as Boolean
        }
        return if (context == null) {
            false
        } else {
            // On Android, starting an activity from a non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own intent object.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Any throwable, such as ActivityNotFoundException, is logged and reported as false.
            try {
                context.startActivity(intent)
                true
            } catch (th: Throwable) {
                Log.e("AbsAdRouterHandler", "startActivitySafely failed", th)
                false
            }
        }
    }
}
