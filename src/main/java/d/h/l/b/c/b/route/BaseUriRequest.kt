package d.h.l.b.c.b.route

import android.net.Uri
import app.statusbar.style.AbstractUriBuilder

/**
 * Base request builder that starts from a builder of the given [Uri].
 *
 * @see AbstractUriBuilder
 */
abstract class BaseUriRequest<T : BaseUriRequest<T, S>, S : PageSettings>(uri: Uri) :
    AbstractUriBuilder<T, S>(uri.buildUpon())
