/*
 * Receives a dialog's result code and resumes playback through PlayerController only when the code
 * is 0; any other code does nothing.
 */
package app.carplay.report

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.flow.reducer.PlayerController

class DialogOptionListener : FragmentDismisser.DismissCallback {

    override fun onResult(option: Int) {
        // When a Robust patch reports that it handles this call, the original body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(option), this, changeQuickRedirect, false, 13243).isSupported) {
            return
        }

        if (option == 0) {
            PlayerController.resume(true, false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
