package rifle.ad.webinfo

import android.net.Uri

/**
 * Rewrites the urls that a web container loads, for its cache; a web provider supplies it.
 */
interface WebKitUrlHook {
    fun hookUrl(uri: Uri): Uri = uri
}
