/*
 * Exposes the text of an inner TextView as textString, or an empty string when that view or its
 * text is absent; DefaultStatusView.buttonString reads it when its button is a StatusButton.
 */
package status.view

import android.widget.FrameLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class StatusButton protected constructor() : FrameLayout(null) {

    private var textView: TextView? = null

    public val textString: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1547)
            if (patchProxyResult.isSupported) return patchProxyResult.result as String
            return textView?.text?.toString() ?: ""
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
