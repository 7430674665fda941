/*
 * Puts a non-null String under the constructor key and ignores the flag argument; a null value
 * leaves the map untouched.
 */
package app.param

class KeyedMapStringPutter(val key: String): (Map<String, Any?>, String, Any?) -> Map<String, Any?> {
    override fun invoke(map: Map<String, Any?>, flag: String, value: Any?): Map<String, Any?> {
        // The caller must pass a map that is mutable at runtime.
        val mutableMap = map as MutableMap<String, Any?>
        (value as String?)?.let { mutableMap.put(key, it) }
        return mutableMap
    }
}
