/*
 * Maps each platform to the bridge classes registered under their names.
 */
package bridge

class HandlerTable {
    @JvmField
    val handlers: MutableMap<Platform?, MutableMap<String?, Class<out Bridge>>?> =
        mutableMapOf()
}
