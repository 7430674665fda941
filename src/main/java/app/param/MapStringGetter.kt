/*
 * Reads the map entry under key, giving null when it is missing or not a String.
 */
package app.param

object MapStringGetter : (Map<String, Any?>, String) -> String? {

    override fun invoke(map: Map<String, Any?>, key: String): String? {
        return map[key] as? String
    }
}
