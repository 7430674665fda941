package app.routing

import android.net.Uri
import org.json.JSONObject
import java.util.SortedMap

/**
 * The routes of one config: `{"rules": {"scheme://host/path": [target, ...]}}`.
 */
class RouteGroup(config: JSONObject) {
    private val rules = HashMap<String, List<RouteTarget>>()

    init {
        val ruleJson = config.optJSONObject("rules")
        ruleJson?.keys()?.forEach { page ->
            val targets = ruleJson.optJSONArray(page) ?: return@forEach
            rules[page] = (0 until targets.length()).mapNotNull { targets.optJSONObject(it)?.let(::RouteTarget) }
        }
    }

    /**
     * The targets of the url's page (its address without query or fragment), empty when none,
     * and the url's query parameters sorted by name.
     */
    fun matchWithSchema(baseUrl: String): Pair<Collection<RouteTarget>, SortedMap<String, String>>? {
        val uri = Uri.parse(baseUrl)
        val page = "${uri.scheme}://${uri.authority}${uri.path ?: ""}"
        val query = sortedMapOf<String, String>()
        uri.queryParameterNames.forEach { name -> query[name] = uri.getQueryParameter(name) ?: "" }
        return Pair(rules[page] ?: emptyList(), query)
    }
}
