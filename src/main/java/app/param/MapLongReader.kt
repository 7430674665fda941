/*
 * Parses a key's String value as a Long; a missing, non-String or unparsable value gives null.
 */
package app.param

class MapLongReader : (Map<String, Any>, String) -> Any? {
    override fun invoke(map: Map<String, Any>, key: String): Any? {
        return map[key]?.let { (it as? String)?.toLongOrNull() }
    }
}
