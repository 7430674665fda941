/*
 * Reads a String flag: "1" gives true, any other string gives false, and a missing or non-String
 * value gives null.
 */
package app.param

class MapFlagGetter: (Map<String, *>, String) -> Any? {
    override fun invoke(map: Map<String, *>, key: String): Any? {
        return (map[key] as? String)?.let { it == "1" }
    }
}
