/*
 * Puts a String value into the map under the key and returns that map.
 */
package app.param

class MapPutString : (MutableMap<String?, Any?>, String, Any?) -> MutableMap<String?, Any?> {
    override fun invoke(map: MutableMap<String?, Any?>, key: String, value: Any?): MutableMap<String?, Any?> {
        // A null value leaves the map unchanged instead of storing null.
        return map.apply { (value as String?)?.also { map.put(key, it) } }
    }
}
