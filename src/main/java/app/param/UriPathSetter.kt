/*
 * Replaces the builder's path with the value, then re-appends the old path as one segment; for
 * example, path /b with value a becomes a/b.
 */
package app.param

import android.net.Uri

object UriPathSetter: (Uri.Builder, String, String) -> Uri.Builder {
    // Sets value as the path and appends the previous path after it
    override fun invoke(builder: Uri.Builder, key: String, value: String): Uri.Builder {
        // Only a path that starts with "/" is kept, without that slash; an empty or relative path
        // is discarded.
        var restPath = builder.build()?.path?.run {
            if (isEmpty()) {
                null
            } else {
                if (startsWith("/")) {
                    substring(1..lastIndex)
                } else {
                    null
                }
            }
        }
        builder.path(value)
        if (!restPath.isNullOrEmpty()){
            builder.appendPath(restPath)
        }
        return builder
    }
}
