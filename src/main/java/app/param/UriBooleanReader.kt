/*
 * Reads a query parameter as a Boolean: only "1" is true, and an absent parameter gives null.
 */
package app.param

import android.net.Uri

class UriBooleanReader : (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        return uri.getQueryParameter(key)?.let { it == "1" }
    }
}
