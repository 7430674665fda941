/*
 * Returns the URI's decoded path whatever the key, or null when the URI has none.
 */
package app.param

import android.net.Uri

object UriPathGetter : (Uri, String) -> String? {

    override fun invoke(uri: Uri, key: String): String? {
        return uri.path
    }
}
