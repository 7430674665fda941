/*
 * Supplies the pieces a kit container needs: a root container renderer, web settings and delegates
 * from the registered web provider, extra value dispatchers, and the full list of JS bridge
 * methods. createBridges builds that list in a fixed order. First come namespace bridges wrapped
 * as PlatformMethod, then the built-in methods, then methods from the constructor's provider, and
 * last methods from a provider found in the context factory.
 */
package app.bridge.provider

import android.content.Context
import app.bridge.DefaultLogHandler
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import app.kit.provider.BridgeKitProvider
import app.webkit.WebKitDelegatesProvider
import app.webkit.WebKitSettingsProvider
import app.rifle.callback.IRifleXBridgeProvider
import app.rifle.container.CommonRootContainer
import app.rifle.core.RifleProviders
import app.rifle.kit.params.ContainerParams
import app.rifle.xbridge.XBridgeDefaults
import app.param.ValueDispatcher
import app.platform.bridge.PlatformMethod
import app.registry.ServiceRegistry
import bridge.Bridge
import bridge.BridgeRegistry
import bridge.Platform
import bridge.parser.Marker
import bridge.parser.Parser
import bullet.container.delegate.api.ContainerCallbacks
import bullet.kit.api.KitApiProvider
import com.bytedance.ies.android.rifle.initializer.ad.download.bridge.method.IsAppInstallMethod
import com.bytedance.ies.android.rifle.initializer.bridge.AdThirdTrackMethod
import com.bytedance.ies.android.rifle.initializer.bridge.AppInfoMethod
import com.bytedance.ies.android.rifle.initializer.bridge.BroadcastMethod
import com.bytedance.ies.android.rifle.initializer.bridge.CloseMethod
import com.bytedance.ies.android.rifle.initializer.bridge.OpenMethod
import com.bytedance.ies.android.rifle.initializer.bridge.SendMonitorEventMethod
import com.bytedance.ies.android.rifle.initializer.bridge.ShowToastMethod
import com.bytedance.ies.android.rifle.initializer.bridge.UpdateNavBarMethod
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxBehaviorProvider

class XBridgeProvider(
    private val bridgeMethodProvider: IBridgeMethodProvider?,
    behaviorProvider: ILynxBehaviorProvider?,
) : KitApiProvider, BridgeKitProvider {

    override fun getRenderer(parser: ContextProviderFactory): ContainerCallbacks? {
        return CommonRootContainer(parser)
    }

    /**
     * Both web getters return null when RifleProviders has no web provider.
     */
    override fun getWebKitPreferences(parser: ContextProviderFactory): WebKitSettingsProvider? {
        val webProvider = RifleProviders.getWebProvider()
        return webProvider?.getWebKitSettingsProvider(parser)
    }

    override fun getWebKitDelegates(parser: ContextProviderFactory): WebKitDelegatesProvider? {
        val webProvider = RifleProviders.getWebProvider()
        return webProvider?.getWebKitDelegatesProvider(parser)
    }

    /**
     * Only a new ContainerParams is returned on each call; the factory argument is not read.
     */
    override fun otherBridges(parser: ContextProviderFactory): List<ValueDispatcher> {
        return listOf(ContainerParams())
    }

    override fun createBridges(parser: ContextProviderFactory): List<JsMethodSpec> {
        val bridges = mutableListOf<JsMethodSpec>()
        val provider = RifleProviders.instance
        // The container provider is stored on RifleProviders, so the reflective load below runs on
        // every call until a non-null instance has been stored.
        var container: IRifleXBridgeProvider? = provider.getContainerProvider()

        if (container == null) {
            // The xbridge implementation is optional and loaded reflectively
            container = try {
                val clazz = Class.forName("com.bytedance.ies.android.rifle.xbridge.RifleXBridgeImplProvider")
                val constructor = clazz.getConstructor()
                val instance = constructor.newInstance() as IRifleXBridgeProvider
                instance.setDepend(XBridgeDefaults())
                instance
            } catch (e: Throwable) {
                null
            }
            provider.setContainerProvider(container)
        }
        // onReady runs on every createBridges call, whether the instance was just loaded or
        // reused.
        container?.onReady()

        // One registry is shared by every PlatformMethod below. Context and the factory are added
        // through registerWeak, and the log handler through register.
        val registry = ServiceRegistry()
        registry.registerWeak(Context::class.java, parser.get(Context::class.java))
        registry.registerWeak(ContextProviderFactory::class.java, parser)
        registry.register(Marker::class.java, DefaultLogHandler())

        // Processors come from the Lynx and web providers, whichever exist, in that order. Each
        // PlatformMethod gets this same list.
        val processors = mutableListOf<Parser>()
        provider.getLynxProvider()?.let { processors.add(it.getPlatformDataProcessor()) }
        provider.getWebProvider()?.let { processors.add(it.getPlatformDataProcessor()) }

        // Instantiate every bridge registered under the rifle namespace for all platforms
        val namespaceRegistry = BridgeRegistry.registry["rifle_x_bridge"]
        val scopeRegistry = namespaceRegistry?.handlers?.get(Platform.ALL)
        // A missing namespace or a missing ALL-platform entry yields an empty list. Each class is
        // built through its no-arg constructor. A class that fails to construct, or is not a
        // Bridge, throws out of createBridges.
        val publishers = scopeRegistry?.map { (_, clazz) ->
            val publisher = clazz.newInstance() as Bridge
            PlatformMethod(processors, publisher, registry, parser, parser)
        }.orEmpty()

        bridges.addAll(publishers)
        bridges.add(OpenMethod(parser))
        bridges.add(BroadcastMethod(parser))
        bridges.add(AppInfoMethod(parser))
        bridges.add(AdThirdTrackMethod(parser))
        bridges.add(ShowToastMethod(parser))
        bridges.add(SendMonitorEventMethod(parser))
        bridges.add(CloseMethod(parser))
        bridges.add(UpdateNavBarMethod(parser))
        bridges.add(IsAppInstallMethod(parser))

        // Null or empty lists are skipped. Nothing is deduplicated, so a method supplied twice
        // appears twice.
        bridgeMethodProvider?.createBridges(parser)?.let { list ->
            val safeList = list.takeIf { it.isNotEmpty() }
            safeList?.let { bridges.addAll(it) }
        }

        // This provider is looked up in the factory on each call, separately from the
        // constructor's provider, so both may add methods.
        parser.get(IBridgeMethodProvider::class.java)?.let { dependProvider ->
            val list = dependProvider.createBridges(parser)
            val nonEmptyList = list?.takeIf { it.isNotEmpty() }
            nonEmptyList?.let { bridges.addAll(it) }
        }

        return bridges
    }
}
