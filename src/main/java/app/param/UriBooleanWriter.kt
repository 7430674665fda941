/*
 * Appends a Boolean query parameter as "1" or "0", the form the Boolean reader maps back, and
 * returns the builder.
 */
package app.param

import android.net.Uri

class UriBooleanWriter : (Uri.Builder, String, Any?) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: Any?): Uri.Builder {
        builder.appendQueryParameter(key, if ((value as Boolean)) "1" else "0")
        return builder
    }
}
