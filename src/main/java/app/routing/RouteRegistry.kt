package app.routing

import java.util.SortedMap

/**
 * Matches page urls to the routes that the loaded configs give them.
 */
interface RouteRegistry {
    /**
     * The routes of the first group that matches, with the url's query parameters; null when no
     * group does.
     */
    fun matchRoutes(baseUrl: String): Pair<Collection<RouteTarget>, SortedMap<String, String>>?

    /**
     * Loads the configs, then calls back.
     */
    fun initialize(callback: () -> Unit)
}
