/*
 * Returns the Uri's first path segment, or null when the path is empty.
 */
package app.param

import android.net.Uri

object UriPathJoiner: (Uri, String) -> String? {
    override fun invoke(uri: Uri, defaultValue: String): String? {
        return uri.pathSegments?.firstOrNull()
    }
}
