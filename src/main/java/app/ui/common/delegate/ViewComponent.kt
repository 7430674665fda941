package app.ui.common.delegate

import android.net.Uri
import app.web.client.LoadError

/**
 * The view side of a web container: told of each loaded page, and shows the error page.
 */
interface ViewComponent {
    fun onUriLoaded(uri: Uri)

    fun showLoadError(errorPageUri: Uri, error: LoadError)
}
