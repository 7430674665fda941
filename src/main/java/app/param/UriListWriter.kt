/*
 * Appends a string list as one comma-joined query parameter; an item that itself contains a comma
 * comes back as two items.
 */
package app.param

import android.net.Uri

class UriListWriter : (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        builder.appendQueryParameter(key, (value as List<String>).joinToString(","))
        return builder
    }
}
