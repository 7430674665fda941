package app.param

import android.net.Uri

object UriPathString : (Uri, String) -> String? {
    /**
     * Returns the last path segment, and with no segments last() throws NoSuchElementException.
     */
    override fun invoke(uri: Uri, unusedKey: String) = uri.pathSegments?.last()
}
