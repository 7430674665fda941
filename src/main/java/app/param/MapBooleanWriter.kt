/*
 * Writes a Boolean into the map as the string "1" or "0", casting the passed map to MutableMap so
 * that map itself is changed and returned.
 */
package app.param

class MapBooleanWriter : (Map<String, Any>, String, Any?) -> Map<String, Any>? {
    override fun invoke(builder: Map<String, Any>, key: String, value: Any?): Map<String, Any> {
        val map = builder as MutableMap<String, Any>
        map.put(key, if (value as Boolean) "1" else "0")
        return map
    }

}
