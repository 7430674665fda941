/*
 * Wraps one JSON value; getType tells which as-accessor fits it.
 */
package bridge

interface JsonValue {
    fun getType(): JsonType?
    fun asBoolean(): Boolean
    fun asInt(): Int
    fun asString(): String?
    fun asMap(): JsonObject?
    fun asArray(): JsonArray?
}
