/*
 * Stores a Uri under the given key in its string form; the map passed in must be mutable at
 * runtime.
 */
package app.param

import android.net.Uri

class MapUriPutter : (Map<String, Any?>, String, Any?) -> Map<String, Any?> {
    override fun invoke(map: Map<String, Any?>, key: String, value: Any?): Map<String, Any?> {
        val mutableMap = map as MutableMap<String, Any?>
        // A null value is stored as null.
        mutableMap.put(key, (value as Uri?)?.toString())
        return mutableMap
    }
}
