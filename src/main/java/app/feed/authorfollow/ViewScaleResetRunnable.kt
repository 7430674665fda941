/*
 * Animates a view's scale back to 1.0 over 80 ms; openComment uses it as the end action of its
 * press shrink.
 */
package app.feed.authorfollow

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewScaleResetRunnable(val view: View) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, ViewScaleResetRunnable.changeQuickRedirect, false, 16063).isSupported) {
            return
        }
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80).start()
    }
}
