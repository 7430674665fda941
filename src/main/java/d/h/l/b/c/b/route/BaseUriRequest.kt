package d.h.l.b.c.b.route

import android.net.Uri
import app.statusbar.style.AbstractUriBuilder
import app.statusbar.style.PageViewModel

/**
 * Base request builder that starts from a builder of the given [Uri].
 *
 * @see AbstractUriBuilder
 */
abstract class BaseUriRequest<T : BaseUriRequest<T, S>, S : PageViewModel>(uri: Uri) :
    AbstractUriBuilder<T, S>(uri.buildUpon())
