/*
 * Clickable text span that opens TeenProtocolActivity from the given entrance activity when
 * tapped. It draws its text without an underline. Because super.updateDrawState is not called, the
 * default link colour is not applied either. Both methods return early when the patch proxy
 * reports the call as supported.
 */
package app.teen.mode.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.teen.base.ui.TeenEntranceActivity
import com.ss.android.ugc.aweme.teen.base.ui.TeenProtocolActivity

class TeenProtocolSpan(private val activity: TeenEntranceActivity) : ClickableSpan() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(widget: View) {
        if (PatchProxy.proxy(arrayOf(widget), this, changeQuickRedirect, false, 21531).isSupported) {
            return
        }
        TeenProtocolActivity.start(activity)
    }

    override fun updateDrawState(ds: TextPaint) {
        if (PatchProxy.proxy(arrayOf(ds), this, changeQuickRedirect, false, 21532).isSupported) {
            return
        }
        ds.isUnderlineText = false
    }
}
