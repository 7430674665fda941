/*
 * Turns a RepeatPlayPreloadPresenter into a Processor<Uri> that passes each Uri, together with the
 * stored loader, to the presenter's resolveUri. Every method first calls PatchProxy.proxy with
 * changeQuickRedirect; when the result reports isSupported, the normal body is skipped.
 */
package app.kit.bridge

import android.net.Uri
import app.kit.exception.BridgeException
import bullet.pipeline.Processor
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

private class BridgeFactory(val loader: PlayerEvent) : (RepeatPlayPreloadPresenter) -> Processor<Uri> {
    companion object {
        /**
         * Starts null; each method hands it to PatchProxy.proxy along with the method's arguments.
         */
        @kotlin.jvm.JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    @Suppress("UNCHECKED_CAST")
    override fun invoke(presenter: RepeatPlayPreloadPresenter): Processor<Uri> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(presenter), this, BridgeFactory.changeQuickRedirect, false, 1764)
        if (result.isSupported) {
            // The cast is unchecked, so a redirect result that is not a Processor fails here with
            // ClassCastException.
            return result.result as Processor<Uri>
        }
        // Each call builds a fresh processor that shares this factory's loader.
        return UriProcessor(presenter, loader)
    }

    // Hands each incoming Uri to the presenter; a BridgeException thrown there is passed to reject.
    private class UriProcessor(
        val presenter: RepeatPlayPreloadPresenter,
        val loader: PlayerEvent
    ) : Processor<Uri> {
        companion object {
            @kotlin.jvm.JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
        override fun process(uri: Uri, resolve: CallbackBlock, reject: ErrorCallbackBlock) {
            if (PatchProxy.proxy(arrayOf<Any?>(uri, resolve, reject), this, changeQuickRedirect, false, 1763).isSupported) {
                return
            }
            try {
                presenter.resolveUri(loader, uri, resolve, reject)
            } catch (e: BridgeException) {
                // Only BridgeException is routed to reject; any other exception from resolveUri
                // propagates out of process.
                reject(e)
            }
        }
    }
}
