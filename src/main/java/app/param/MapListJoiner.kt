/*
 * Stores a list in a map as one comma-joined string under the key.
 */
package app.param

/**
 * 目前只支持String元素合并
 */
class MapListJoiner : (MutableMap<String?, Any?>, String, Any?) -> MutableMap<String?, Any?> {
    override fun invoke(map: MutableMap<String?, Any?>, key: String, value: Any?): MutableMap<String?, Any?> {
        return map.apply {
            // Example: listOf("a", "b") is stored as "a,b"; a non-List value fails the cast.
            put(key, (value as List<String>).joinToString(","))
        }
    }
}
