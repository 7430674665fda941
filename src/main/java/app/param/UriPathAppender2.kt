/*
 * Appends the value as one path segment, ignoring the key, and returns the builder.
 */
package app.param

import android.net.Uri

object UriPathAppender2 : (Uri.Builder, String, String) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder, key: String, value: String): Uri.Builder {
        builder.appendPath(value)
        return builder
    }
}
