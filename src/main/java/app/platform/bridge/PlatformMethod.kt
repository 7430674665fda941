/*
 * Exposes a bridge platform as a kit API method. Construction registers a default listener, hands
 * the service registry to the bridge and maps the bridge access level to a visibility. invoke
 * picks a parser by the host kit type and forwards the parsed params with a callback adapter.
 * release passes through to the bridge.
 */
package app.platform.bridge

import app.kit.bridge.BulletInstance
import app.kit.bridge.KitType
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import app.registry.ServiceRegistry
import bridge.Bridge
import bridge.Platform
import bridge.parser.Parser
import org.json.JSONObject

internal class PlatformMethod(
    private val items: List<@JvmSuppressWildcards Parser>,
    platform: Bridge,
    private val registry: ServiceRegistry,
    ownerRegistry: ContextProviderFactory,
    eventRegistry: ContextProviderFactory,
) : BaseKitApi(eventRegistry) {
    private val platform: Bridge

    override val name: String
        get() = platform.name

    init {
        // The listener is registered before handle, so the bridge is given a registry that already
        // holds one.
        registry.register(Bridge.Listener::class.java, object : Bridge.Listener {})
        platform.handle(registry)
        this.platform = platform
    }

    // Bridge access levels are mapped to method visibility by declaration order.
    init { scope = when (platform.access?.ordinal) {
        // Ordinal 1, a null access and any ordinal above 2 all end up PRIVATE.
        0 -> JsMethodSpec.Visibility.PUBLIC
        1 -> JsMethodSpec.Visibility.PRIVATE
        2 -> JsMethodSpec.Visibility.PROTECT
        else -> JsMethodSpec.Visibility.PRIVATE
    } }

    /**
     * Looked up on each access rather than cached, so invoke sees the instance the context
     * currently provides.
     */
    private val bulletInstance: BulletInstance?
        get() = contextProviderFactory.get(BulletInstance::class.java)

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        // With no bullet instance, the kit type falls back to RN.
        val type = bulletInstance?.kitType ?: KitType.RN
        val hybridType = when(type) {
            KitType.LYNX -> Platform.LYNX
            KitType.WEB -> Platform.WEB
            KitType.RN -> Platform.RN
            else -> Platform.RN
        }

        // The first parser in list order that supports the platform wins; for WEB, a
        // WebPlatformHandler in items would wrap params.
        val jsonBuilder = items.firstOrNull { it.supports(hybridType) }?.parse(params)

        if (jsonBuilder != null) {
            val request = CallbackAdapter(callback)
            platform.invoke(jsonBuilder, request, hybridType)
        } else {
            // Reached when no parser supports the platform or the chosen parser returns null.
            callback.onError(-3, "Unsupported platform type")
        }
    }

    override fun release() {
        platform.release()
    }

    override fun allowsMultipleInstances() = false
}
