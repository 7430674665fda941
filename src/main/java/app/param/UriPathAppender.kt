/*
 * Appends each value as a path segment to a Uri builder, in list order, ignoring the param name.
 */
package app.param

import android.net.Uri

object UriPathAppender : (Uri.Builder, String, List<String>) -> Uri.Builder {
    override fun invoke(uriBuilder: Uri.Builder, paramName: String, values: List<String>)
            : Uri.Builder = uriBuilder.apply {
        for (v in values) {
            // appendPath encodes each segment, and an empty list leaves the builder unchanged.
            appendPath(v)
        }
    }
}
