/*
 * Click handler that closes the entrance activity it was given. A patch proxy check runs first,
 * and when the proxy reports the call as supported, the finish is skipped.
 */
package app.teen.mode.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity

class TeenEntranceCloseListener(private val activity: TeenEntranceActivity) : View.OnClickListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 21534).isSupported) {
            return
        }
        activity.finish()
    }
}
