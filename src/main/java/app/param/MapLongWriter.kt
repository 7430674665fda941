/*
 * Converts any Number to Long and stores its decimal string in the passed map, so 2.5 is written
 * as "2"; the same map comes back.
 */
package app.param

class MapLongWriter : (Map<String, Any>, String, Any?) -> Map<String, Any>? {
    override fun invoke(builder: Map<String, Any>, key: String, value: Any?): Map<String, Any> {
        val map = builder as MutableMap<String, Any>
        value.let { map.put(key, (it as Number).toLong().toString()) }
        return map
    }
}
