package lib.host.bridge.core

import bridge.JsonArray
import bridge.JsonObject
import bridge.JsonType

/**
 * The value under key when it has one of the types, else null.
 */
private fun JsonObject.valueOf(key: String, vararg types: JsonType) =
    if (hasKey(key)) get(key)?.takeIf { it.getType() in types } else null

fun JsonObject.optString(key: String, defaultValue: String = ""): String =
    valueOf(key, JsonType.String)?.asString() ?: defaultValue

fun JsonObject.optInt(key: String, defaultValue: Int = 0): Int =
    valueOf(key, JsonType.Int, JsonType.Number)?.asInt() ?: defaultValue

fun JsonObject.optBoolean(key: String, defaultValue: Boolean = false): Boolean =
    valueOf(key, JsonType.Boolean)?.asBoolean() ?: defaultValue

fun JsonObject.optArray(key: String): JsonArray? = valueOf(key, JsonType.Array)?.asArray()

fun JsonObject.optJsonObject(key: String): JsonObject? = valueOf(key, JsonType.Map)?.asMap()
