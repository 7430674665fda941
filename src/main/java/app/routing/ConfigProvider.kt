package app.routing

/**
 * Supplies the route configs, one JSON text each.
 */
interface ConfigProvider {
    fun provide(): List<String>
}
