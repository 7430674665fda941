package app.kit.bridge

import android.net.Uri

/**
 * Resolves an incoming uri for a loader, answering through resolve or reject.
 */
interface RepeatPlayPreloadPresenter {
    fun resolveUri(loader: PlayerEvent, uri: Uri, resolve: CallbackBlock, reject: ErrorCallbackBlock)
}
