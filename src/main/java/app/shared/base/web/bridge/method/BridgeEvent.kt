package app.shared.base.web.bridge.method

import org.json.JSONObject

/**
 * An event a page sends through the JS bridge, by type, with its params.
 */
class BridgeEvent(@JvmField val type: String, @JvmField val params: JSONObject?)
