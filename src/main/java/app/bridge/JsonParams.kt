/*
 * Bridge parameter wrapping an optional JSON object, null by default.
 */
package app.bridge

import org.json.JSONObject

class JsonParams(
    @JvmField val jsonObject: JSONObject? = null
) : BridgeParams
