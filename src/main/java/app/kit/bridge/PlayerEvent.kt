package app.kit.bridge

import android.net.Uri
import android.view.View

/**
 * Loads a resolved uri into a kit's view; monitorHost hears when that view enters and leaves the
 * window.
 */
abstract class PlayerEvent {
    @JvmField
    var monitorHost: View.OnAttachStateChangeListener? = null

    abstract fun load(uri: Uri, resolve: CallbackBlock, reject: ErrorCallbackBlock)

    open fun release() {
    }
}
