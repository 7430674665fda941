package app.routing

import org.json.JSONObject

/**
 * One request that a matched page route names.
 */
class RouteTarget(@JvmField val config: JSONObject)
