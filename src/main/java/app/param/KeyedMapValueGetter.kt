/*
 * Returns the value at the fixed key only if it is a String, else null.
 */
package app.param

class KeyedMapValueGetter(val key: String): (Map<String, *>, String) -> Any? {
    override fun invoke(map: Map<String, *>, defaultValue: String): Any? {
        return map[key] as? String
    }
}
