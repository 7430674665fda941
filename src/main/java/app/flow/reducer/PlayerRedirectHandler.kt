/*
 * Function object that passes a resolved play URL to PlayerController.redirect, together with the
 * H.265 flag of the handler's URL provider.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayerRedirectHandler(private val controller: PlayErrorHandler) : (String) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 18298).isSupported) {
            return
        }
        // isH265 is read at call time, so it reflects the most recently applied model.
        PlayerController.redirect(url, controller.urlProvider.isH265)
    }
}
