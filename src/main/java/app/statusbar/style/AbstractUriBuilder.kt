package app.statusbar.style

import android.net.Uri
import app.param.UriBuilderParams
import app.param.ValueDispatcher
import com.meituan.robust.ChangeQuickRedirect

/**
 * Generic self-type T lets builder calls return the concrete subclass; S is the dispatcher of
 * its params.
 */
abstract class AbstractUriBuilder<T : AbstractUriBuilder<T, S>, S : ValueDispatcher>(uriBuilder: Uri.Builder) : UriBuilderParams<T, S>(uriBuilder) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
