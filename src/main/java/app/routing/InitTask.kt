package app.routing

import org.json.JSONException
import org.json.JSONObject

/**
 * Builds a route group from each config and adds it to the manager, keyed by its place in the list.
 */
class InitTask(private val manager: ConfigManager, private val configs: List<String>) : Runnable {
    override fun run() {
        configs.forEachIndexed { index, config ->
            try {
                manager.routeMap[index.toString()] = RouteGroup(JSONObject(config))
            } catch (e: JSONException) {
                Log2.logger.d("ConfigManager skips config $index: ${e.message}")
            }
        }
    }
}
