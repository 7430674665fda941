/*
 * Splits a map's comma-separated string entry into a list, or gives null.
 */
package app.param

class MapStringList : (Map<String?, Any?>, String) -> List<String?>? {
    override operator fun invoke(map: Map<String?, Any?>, key: String) =
        (map.get(key) as? String)?.split(",")
}
