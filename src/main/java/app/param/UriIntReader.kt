/*
 * Reads a query parameter as an Int, giving null when it is absent or not an integer.
 */
package app.param

import android.net.Uri

class UriIntReader : (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        return uri.getQueryParameter(key)?.toIntOrNull()
    }
}
