/*
 * Turns a Uri callback into a load request: the Uri and the two stored callbacks go to
 * loader.load, unless PatchProxy claims the call first.
 */
package app.kit.bridge

import android.net.Uri
import com.meituan.robust.PatchProxy

private class UriResolveLambda(
    val loader: PlayerEvent,
    val successCallback: CallbackBlock,
    val failureCallback: ErrorCallbackBlock
) : (Uri) -> Unit {
    companion object {
        @kotlin.jvm.JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    override fun invoke(uriResolve: Uri) {
        if (PatchProxy.proxy(arrayOf<Any?>(uriResolve), this, UriResolveLambda.changeQuickRedirect, false, 1762).isSupported) {
            return
        }
        loader.load(uriResolve, successCallback, failureCallback)
    }
}
