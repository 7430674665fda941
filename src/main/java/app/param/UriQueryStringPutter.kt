/*
 * Appends a String query parameter under the key; a null value adds nothing, and the builder is
 * returned either way.
 */
package app.param

import android.net.Uri

class UriQueryStringPutter: (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        (value as String?)?.let { builder.appendQueryParameter(key, it) }
        return builder
    }
}
