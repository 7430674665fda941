/*
 * Appends any Number as a Double query parameter, so 3 is written as 3.0; a null value throws.
 */
package app.param

import android.net.Uri

class UriQueryDoublePutter: (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        builder.appendQueryParameter(key, (value as Number).toDouble().toString())
        return builder
    }
}
