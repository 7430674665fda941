/*
 * Exposes an org.json array through the bridge array interface; optString returns a default
 * instead of throwing on bad indices.
 */
package app.platform.json

import bridge.JsonArray
import org.json.JSONArray

internal class JsonArrayAccessor(
    origin: JSONArray
) : JsonArray {
    private val array = origin

    override fun getString(index: Int): String {
        return array.optString(index)
    }

    override fun size(): Int {
        return array.length()
    }
}
