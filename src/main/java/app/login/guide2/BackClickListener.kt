/*
 * Click listener for a ScanLoginFragment close button: it logs a "click" event, then finishes the
 * fragment's host activity, or does nothing further if the fragment is no longer attached.
 */
package app.login.guide2

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.guide.ClickEventLogger

class BackClickListener(private val fragment: ScanLoginFragment) :
    View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 12127).isSupported) {
            return
        }
        ClickEventLogger.logEvent("click")
        val activity = fragment.activity
        activity?.finish()
    }


}
