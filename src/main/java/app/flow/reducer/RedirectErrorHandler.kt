/*
 * Function object with no arguments that logs a redirect failure under the VideoPlayFlow tag and
 * shows the stored PlayerException's message as a toast through its PlayErrorHandler.
 */
package app.flow.reducer

import app.video.error.PlayerException
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RedirectErrorHandler(
    private val controller: PlayErrorHandler,
    private val error: PlayerException
) : () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 18299).isSupported) {
            return
        }
        Logger.i("VideoPlayFlow", "redirect error")
        controller.showToast(error.message)
    }
}
