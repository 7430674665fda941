package app.platform.json

import bridge.JsonArray
import bridge.JsonObject
import bridge.JsonType
import bridge.JsonValue
import org.json.JSONArray
import org.json.JSONObject

/**
 * One value of a JSONObject seen as a bridge JsonValue; an absent value is Null.
 */
internal class JsonValueAccessor(private val value: Any?) : JsonValue {
    override fun getType(): JsonType? = when (value) {
        null, JSONObject.NULL -> JsonType.Null
        is Boolean -> JsonType.Boolean
        is Int -> JsonType.Int
        is Number -> JsonType.Number
        is String -> JsonType.String
        is JSONObject -> JsonType.Map
        is JSONArray -> JsonType.Array
        else -> null
    }

    override fun asBoolean(): Boolean = value as Boolean

    override fun asInt(): Int = (value as Number).toInt()

    override fun asString(): String? = value as? String

    override fun asMap(): JsonObject? = (value as? JSONObject)?.let { JsonObjectAccessor(it) }

    override fun asArray(): JsonArray? = (value as? JSONArray)?.let { JsonArrayAccessor(it) }
}
