/*
 * Click listener that finishes the TeenProfileEditActivity passed to its constructor. Its flow
 * matches the back listener: a supported PatchProxy result skips the finish call.
 */
package app.teen.profile.edit.callback

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity

/**
 * 关闭页面
 */
class CloseClickListener(private val activity: TeenProfileEditActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 21704).isSupported) {
            return
        }
        activity.finish()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
