/*
 * Returns all of a Uri's decoded path segments and ignores the key.
 */
package app.param

import android.net.Uri

object UriPathSegments : (Uri, String) -> List<String> {
    override fun invoke(uri: Uri, unusedKey: String) = uri.pathSegments
}
