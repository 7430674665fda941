/*
 * Parses a query parameter's value into a Uri, giving null when the parameter is absent.
 */
package app.param

import android.net.Uri

class UriParser : (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        return uri.getQueryParameter(key)?.let { Uri.parse(it) }
    }
}
