/*
 * Supplies the ad container's web delegates, JS bridge list, renderer, settings provider and
 * modules, each built from the given ContextProviderFactory. createWebDelegate produces delegates
 * only when the factory's ContainerCallbacks is a CommonRootContainer. createBridges gathers
 * bridge names from two business providers and then drops same-named entries from its default
 * list. The getBridgeFactory and getProviders overrides forward to KitApiProvider's defaults
 * unchanged.
 */
package app.ad.container

import com.bytedance.ies.android.rifle.initializer.ad.bridge.AdInfoMethod
import com.bytedance.ies.android.rifle.initializer.bridge.SendAdLogMethod
import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import app.rifle.container.CommonRootContainer
import app.rifle.core.RifleProviders
import app.download.lifecycle.LifecycleHolder
import app.kit.bridge.merge.BridgeModule
import app.kit.bridge.merge.JsMethodSpec
import app.param.ValueDispatcher
import bullet.kit.api.KitApiProvider
import bullet.pipeline.Processor
import app.ad.params.bundle.AdExtraParams
import app.ad.params.bundle.AdViewModel
import app.kit.context.ContextProviderFactory
import app.webkit.WebKitDelegatesProvider
import app.webkit.WebKitSettingsProvider
import app.webkit.WebChromeClientDelegate
import app.webkit.AdWebViewClientDelegate
import app.webkit.delegate.LegacyBridgeFactory
import app.webkit.delegate.WebDelegateFactoryBase
import app.webkit.delegate.WebDelegateProvider
import bullet.container.delegate.api.ContainerCallbacks
import java.util.LinkedHashSet

/**
 * 广告容器的 Bridge、WebDelegate 和参数提供者
 */
class AdBridgeProvider(bridgeMethodProvider: IBridgeMethodProvider?) : KitApiProvider,
    WebDelegateProvider {
    /**
     * May be null, in which case createBridges filters only by names from a provider found in the
     * factory.
     */
    private val bridgeMethodProvider = bridgeMethodProvider

    override fun getBridgeFactory(providerFactory: ContextProviderFactory): Processor<Any>? {
        return super<KitApiProvider>.getBridgeFactory(providerFactory)
    }

    override fun getProviders(providerFactory: ContextProviderFactory): List<BridgeModule> {
        return super<KitApiProvider>.getProviders(providerFactory)
    }

    //Rifle WebDelegate初始化
    override fun createWebDelegate(providerFactory: ContextProviderFactory): WebKitDelegatesProvider? {
        // The safe cast yields null if no ContainerCallbacks is registered or it is another type,
        // and then no web delegate is created.
        val container = providerFactory.get(ContainerCallbacks::class.java) as? CommonRootContainer
        return if (container != null) {
            object : WebDelegateFactoryBase() {

                override fun createWebClientDelegate(): AdWebViewClientDelegate? {

                    // The web provider is looked up when this method runs, not when
                    // createWebDelegate runs; if it is null, no client delegate is returned.
                    return RifleProviders.getWebProvider()?.createAdWebViewClientDelegate(
                        providerFactory,
                        container.activity
                    )
                }

                override fun createWebChromeClientDelegate(): WebChromeClientDelegate? {
                    return RifleProviders.getWebProvider()?.createWebChromeClientDelegate(
                        providerFactory,
                        container.activity,
                        container.rifleDelegate?.isGestureEnabled() == true
                    )
                }
            }
        } else {
            null
        }
    }

    //Rifle Bridge初始化，传入Rifle BridgeList
    override fun createBridges(providerFactory: ContextProviderFactory): List<JsMethodSpec> {

        // Only membership is checked later, so duplicate names from both providers collapse into
        // one entry.
        val bridgeNames = LinkedHashSet<String>()

        bridgeMethodProvider?.createBridges(providerFactory)
            ?.takeIf { it.isNotEmpty() }
            ?.let { bridgeNames.addAll(it.map { it.name }) }

        // This second source is merged with the first, so a name from either provider removes the
        // matching default bridge.
        providerFactory.get(IBridgeMethodProvider::class.java)
            ?.createBridges(providerFactory)
            ?.takeIf { it.isNotEmpty() }
            ?.let { bridgeNames.addAll(it.map { it.name }) }
        // The order is kit defaults, download lifecycle ad methods, AdInfoMethod, then
        // SendAdLogMethod; `+` with a single method appends it as one element.
        val bridges = super<KitApiProvider>.createBridges(providerFactory) +
            LifecycleHolder.INSTANCE.getDownloadDelegateAdMethods(providerFactory) +
            AdInfoMethod(providerFactory) +
            SendAdLogMethod(providerFactory)

        // For example, if a business provider returns a method named "foo" and the default list
        // also has "foo", that entry is removed and the rest keep their order. The business
        // providers' own bridges are not added here; only their names are used as a filter.
        val mapType = bridges.toMutableList()
        //过滤业务方已经做了映射的标识
        mapType.removeAll { bridgeNames.contains(it.name) }
        return mapType
    }

    override fun createRenderer(providerFactory: ContextProviderFactory): ContainerCallbacks {
        // Each call creates a new AdWebFragment for the given factory.
        return AdWebFragment(providerFactory)
    }

    //Rifle BridgeProvider
    override fun createLifecycle(providerFactory: ContextProviderFactory): WebKitSettingsProvider {
        // Returns a new DefaultBridgeProvider on every call.
        return DefaultBridgeProvider()
    }

    //Rifle ModuleProvider
    override fun getModules(providerFactory: ContextProviderFactory): List<ValueDispatcher> {
        // Returns a single-element list holding a fresh AdViewModel.
        return listOf(AdViewModel())
    }


    /**
     * Each call to createLegacyBridge returns a new AdExtraParams instance.
     */
    class DefaultBridgeProvider : LegacyBridgeFactory() {
        override fun createLegacyBridge(providerFactory: ContextProviderFactory): ValueDispatcher {
            return AdExtraParams()
        }

    }
}
