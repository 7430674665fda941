package app.statusbar.style

import android.net.Uri
import app.kit.bridge.CallState
import com.meituan.robust.ChangeQuickRedirect

/**
 * Generic self-type T lets builder calls return the concrete subclass; S limits items to
 * BuilderItem.
 */
abstract class AbstractUriBuilder<T : AbstractUriBuilder<T, S>, S : BuilderItem>(uriBuilder: Uri.Builder) : CallState<T, S>(uriBuilder) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
