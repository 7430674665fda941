/*
 * Appends a Uri as its string form under the given query key and returns the same builder so calls
 * can be chained.
 */
package app.param

import android.net.Uri

class UriStringWriter : (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        // A null Uri is omitted.
        (value as Uri?)?.let { builder.appendQueryParameter(key, it.toString()) }
        return builder
    }
}
