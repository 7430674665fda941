/*
 * Returns the decoded query parameter for the key, or null if it is absent.
 */
package app.param

import android.net.Uri

class UriQueryParamGetter: (Uri, String) -> Any? {
    override fun invoke(uri: Uri, key: String): Any? {
        return uri.getQueryParameter(key)
    }
}
