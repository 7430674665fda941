/*
 * Parses a map's String entry into a Uri; missing or non-String entries give null.
 */
package app.param

import android.net.Uri

class MapUriParser : (Map<String?, Any?>, String) -> Uri? {
    override operator fun invoke(map: Map<String?, Any?>, key: String) =
        (map.get(key) as? String)?.let(Uri::parse)
}
