/*
 * Splits a query parameter on commas into a list of strings; an absent parameter gives null.
 */
package app.param

import android.net.Uri

class UriListParser : (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        return uri.getQueryParameter(key)?.split(",")
    }
}
