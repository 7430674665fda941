/*
 * Returns the value at the fixed key if it is a String; the second argument is ignored.
 */
package app.param

class KeyedMapStringGetter(val key: String): (Map<String, *>, String) -> String? {
    override fun invoke(map: Map<String, *>, defaultValue: String): String? {
        return map[key] as? String
    }
}
