/*
 * Looks up entries of a JSON object by key, returning each as a JsonValue.
 */
package bridge

interface JsonObject {
    fun hasKey(key: String?): Boolean
    operator fun get(key: String?): JsonValue?
}
