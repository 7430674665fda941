/*
 * Holds one process-wide map from a string key to its HandlerTable.
 */
package bridge

object BridgeRegistry {
    init {
        LinkedHashMap<Any, Any>()
    }

    @JvmField
    val registry: MutableMap<String, HandlerTable> = mutableMapOf()
}
