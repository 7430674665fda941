/*
 * Converts any Number to Int and stores its decimal string in the passed map, so 3.9 is written as
 * "3"; the same map is returned.
 */
package app.param

class MapIntWriter : (Map<String, Any>, String, Any?) -> Map<String, Any>? {
    override fun invoke(builder: Map<String, Any>, key: String, value: Any?): Map<String, Any> {
        val map = builder as MutableMap<String, Any>
        value.let { map.put(key, (it as Number).toInt().toString()) }
        return map
    }
}
