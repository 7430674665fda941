/*
 * Click handler for the entrance screen: if teen mode is already on, it closes the activity;
 * otherwise it asks TeenModeHelper to turn teen mode on, with the activity as context.
 */
package app.teen.mode.ui

import android.view.View
import app.teen.mode.TeenModeHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity

class TeenEntranceFinishListener(private val activity: TeenEntranceActivity) : View.OnClickListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // As in the other handlers, a supported patch proxy result skips the rest of the handler.
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 21533).isSupported) {
            return
        }
        if (app.teen.mode.TeenModePrefs.isTeenModeOn()) {
            activity.finish()
        } else {
            TeenModeHelper.enableTeenMode(activity)
        }
    }
}
