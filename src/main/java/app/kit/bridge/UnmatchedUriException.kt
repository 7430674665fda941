/*
 * Thrown when a kit API won't match a uri, optionally wrapping a cause.
 */
package app.kit.bridge

import android.net.Uri

class UnmatchedUriException(
        kitApi: KitApi<*, *, *, *>,
        uri: Uri,
        e: Throwable? = null
) : Exception("${kitApi::class.java.simpleName} won't match uri: $uri", e)
