/*
 * Exposes an org.json object through the bridge object interface; get never returns null, and a
 * missing key gives an accessor wrapping null.
 */
package app.platform.json

import bridge.JsonObject
import bridge.JsonValue
import org.json.JSONObject

internal class JsonObjectAccessor(
    origin: JSONObject
) : JsonObject {
    private val origin = origin
    override fun get(name: String?): JsonValue? {
        return JsonValueAccessor(origin.opt(name))
    }

    override fun hasKey(name: String?): Boolean {
        return origin.has(name)
    }
}
