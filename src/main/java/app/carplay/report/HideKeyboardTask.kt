/*
 * Runnable that hides the soft keyboard for the activity held by the given ActivityRef when it
 * runs.
 */
package app.carplay.report

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils

class HideKeyboardTask(private val activityRef: ActivityRef) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 13244).isSupported) {
            return
        }

        // The keyboard is hidden from the activity's root content view, so no single focused field
        // needs to be known.
        KeyboardUtils.hideKeyboard(activityRef.activity.findViewById(android.R.id.content))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
