/*
 * Forwards a view's attach and detach events to loader.monitorHost when one is set, and on detach
 * also releases the loader and unregisters itself.
 */
package app.kit.bridge

import android.view.View
import com.meituan.robust.PatchProxy

class WebViewAttachListener(val loader: PlayerEvent) : View.OnAttachStateChangeListener {
    companion object {
        @kotlin.jvm.JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    override fun onViewAttachedToWindow(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, WebViewAttachListener.changeQuickRedirect, false, 1760).isSupported) {
            return
        }
        // With no monitorHost, attaching does nothing.
        loader.monitorHost?.onViewAttachedToWindow(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, WebViewAttachListener.changeQuickRedirect, false, 1761).isSupported) {
            return
        }
        // The monitor sees the detach before the loader is released.
        loader.monitorHost?.onViewDetachedFromWindow(v)
        // Release the loader and stop listening once the view has left the window
        loader.release()
        v.removeOnAttachStateChangeListener(this)
    }
}
