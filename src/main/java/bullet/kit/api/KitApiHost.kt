/*
 * Collects kits and shared services in a builder, then creates bullet instances bound to a
 * caller's provider. addKit resolves each kit, records it by runtime class and registers it with
 * CoreBuilder. Later calls such as setGlobalSettings and buildKit loop over only the kits recorded
 * so far, so kits must be added first. buildKit wraps the provider's hooks in lambdas run per
 * container context, and adds package providers converted from bundles stored by addPackage.
 */
package bullet.kit.api

import android.app.Application
import bullet.kit.core.Bullet
import app.kit.bridge.BulletInstance
import bullet.kit.core.BulletInstanceImpl
import bullet.kit.core.EnabledMarker
import bullet.kit.core.builder.CoreBuilder
import bullet.kit.core.config.BulletConfig
import bullet.kit.core.info.AppInfo
import bullet.kit.core.kit.FallbackKitApi
import bullet.kit.core.kit.InnerLogger
import app.kit.bridge.KitApi
import bullet.kit.core.kit.KitDelegates
import bullet.kit.core.kit.KitGlobalSettings
import bullet.kit.core.kit.KitInstanceApi
import bullet.kit.core.kit.KitServices
import bullet.kit.core.kit.KitSettingsProvider
import bullet.kit.api.ProviderFactory
import app.timing.MonitorReporter
import bullet.kit.core.monitor.SettingsProvider
import bullet.kit.core.resource.ResourceLoader
import app.kit.context.ContextProviderFactory
import bullet.container.delegate.api.ComponentFactoryProvider
import com.ss.android.ugc.aweme.framework.services.ServiceManager

/**
 * Wraps an already built Bullet and returns it unchanged from getBullet.
 */
class KitApiHost private constructor(private val kitApi: Bullet) : Bullet.Provider {

    override fun getBullet(): Bullet = kitApi

    /**
     * Fluent builder whose apply-based methods return itself; its shared state lives in one
     * CoreBuilder, one kit map and one package map.
     */
    class KitApiBuilder : ApiBuilder<KitApiBuilder, KitApiHost> {
        /**
         * Kits keyed by their runtime class, not the requested interface; that key is what global
         * settings and package provider factories are registered under, so there is one entry per
         * implementation class.
         */
        private val providersByClass =
            mutableMapOf<Class<out KitApi<KitSettingsProvider, KitDelegates, KitInstanceApi, KitGlobalSettings>>, KitApi<KitSettingsProvider, KitDelegates, KitInstanceApi, KitGlobalSettings>>()

        private val coreBuilder = CoreBuilder()

        private val configuration = BulletConfig()

        /**
         * Package bundles by name, filled by addPackage and read by buildKit; a repeated name
         * overwrites the earlier bundle.
         */
        private val packageBundles = mutableMapOf<String, KitApiProvider>()
        private var globalSettingsBundle: Any? = null

        /**
         * Non-RN kits come from ServiceManager by the given class, and a null lookup registers
         * nothing. With isRn set, only the exact RN interface name is handled and any other class
         * is ignored.
         */
        override fun addKit(kitClass: Class<*>, isRn: Boolean) = apply {
            if (!isRn) {
                val kit = ServiceManager.get().getService(kitClass)
                if (kit != null) {
                    @Suppress("UNCHECKED_CAST")
                    providersByClass[kit::class.java as Class<out KitApi<KitSettingsProvider, KitDelegates, KitInstanceApi, KitGlobalSettings>>] =
                        kit as KitApi<KitSettingsProvider, KitDelegates, KitInstanceApi, KitGlobalSettings>
                    coreBuilder.addKitApi(kit)
                }
            } else {
                // The RN kit is looked up by name; without it a fallback kit is registered.
                if (kitClass.name == "com.bytedance.ies.bullet.kit.rn.IRnKitApi") {
                    val rn = KitServices.loader.load("com.bytedance.ies.bullet.kit.rn.IRnKitApi")
                    if (rn != null) {
                        providersByClass[rn::class.java] = rn
                        coreBuilder.addKitApi(rn)
                    } else {
                        val rnViewker = FallbackKitApi()
                        // Keyed by FallbackKitApi's own class, so setGlobalSettings can tell this
                        // entry apart by type.
                        providersByClass[FallbackKitApi::class.java] = rnViewker
                        coreBuilder.addKitApi(rnViewker)
                    }
                }
            }
        }

        /**
         * Only kits already added are visited, so call this after every addKit. Each kit converts
         * the bundle itself; a null factory means that kit takes no global settings and is
         * skipped.
         */
        fun setGlobalSettings(globalSettingsBundle: Any) = apply {
            providersByClass.forEach {
                if (it.value is FallbackKitApi) {
                    // The fallback kit has no provider factory, so the bundle is kept as is.
                    this.globalSettingsBundle = globalSettingsBundle
                } else {
                    val globalSettingsProviderFactory =
                        it.value.convertToGlobalSettingsProvider(globalSettingsBundle)
                    if (globalSettingsProviderFactory != null) {
                        coreBuilder.addGlobalSettingsProviderFactory(
                            it.key,
                            globalSettingsProviderFactory
                        )
                    }
                }
            }
        }

        /**
         * The bundle must implement KitApiProvider; otherwise the cast throws ClassCastException
         * here rather than at buildKit.
         */
        fun addPackage(name: String, packageBundle: Any) = apply {
            packageBundles[name] = packageBundle as KitApiProvider
        }

        fun setAppInfo(appInfo: AppInfo) = apply {
            coreBuilder.setAppInfo(appInfo)
        }

        /**
         * Registers the Application in a fresh ContextProviderFactory and passes that factory to
         * the core builder.
         */
        fun setApplication(application: Application) = apply {
            coreBuilder.setContextProviderFactory(ContextProviderFactory().apply {
                register(
                    Application::class.java,
                    application
                )
            })
        }

        fun setExperiments(experiments: EnabledMarker) = apply {
            coreBuilder.setExperiments(experiments)
        }

        fun setInnerLogger(innerLogger: InnerLogger) = apply {
            coreBuilder.setInnerLogger(innerLogger)
        }

        fun setReporter(reporter: MonitorReporter) = apply {
            coreBuilder.setReporter(reporter)
        }

        fun setResourceLoader(resourceLoader: ResourceLoader) = apply {
            coreBuilder.setResourceLoader(resourceLoader)
        }

        fun setSettings(settings: SettingsProvider) = apply {
            coreBuilder.setSettings(settings)
        }

        /**
         * Creates an instance from the given provider's hooks, and packageName picks a bundle
         * stored by addPackage. Example: after addPackage("a", b), buildKit(p, "a") lets each kit
         * convert b, while buildKit(p, "x") returns the instance with no package providers.
         */
        fun buildKit(
            provider: KitApiProvider,
            packageName: String
        ): BulletInstance {
            // Each lambda defers to the provider, so the provider is invoked only when a lambda is
            // called with a container's context.
            val core = BulletInstanceImpl(
                object : ProviderFactory {
                    override fun getBridgeProvider() =
                        { containerContext: ContextProviderFactory ->
                            provider.getBridgeFactory(
                                containerContext
                            )
                        }

                    override fun getProviders() =
                        { containerContext: ContextProviderFactory ->
                            provider.getProviders(
                                containerContext
                            )
                        }

                    override fun getBridges() =
                        { containerContext: ContextProviderFactory ->
                            provider.createBridges(
                                containerContext
                            )
                        }
                },
                ContextProviderFactory().apply {
                    // The renderer hook is exposed through a ComponentFactoryProvider registered
                    // in a second, instance-level ContextProviderFactory rather than through
                    // ProviderFactory.
                    register(
                        ComponentFactoryProvider::class.java,
                        object : ComponentFactoryProvider {
                            override fun getFactory() =
                                { containerContext: ContextProviderFactory ->
                                    provider.createRenderer(
                                        containerContext
                                    )
                                }
                        }
                    )
                },
                { provider.getModules(it) }
            )
            // An unknown or never-added package name yields null and skips the conversion loop.
            val package_ = packageBundles[packageName]
            if (package_ != null) {
                providersByClass.forEach {
                    val packageProviderFactory =
                        it.value.convertToPackageProviderFactory(
                            package_
                        )
                    // Kits that return null for this bundle get no package provider; the others
                    // are added under their runtime class key.
                    if (packageProviderFactory != null) {
                        core.addProvider(it.key, packageProviderFactory)
                    }
                }
            }
            return core
        }
    }
}
