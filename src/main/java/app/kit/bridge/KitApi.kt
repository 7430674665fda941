package app.kit.bridge

import app.hybrid.lib.bullet.core.GeneralSearchResult
import app.hybrid.lib.bullet.core.kit.GlobalSettingsProvider
import app.hybrid.lib.bullet.core.kit.InstanceConfig
import app.hybrid.lib.bullet.core.kit.KitConfig
import app.hybrid.lib.bullet.core.kit.PackageProviderFactory
import app.kit.context.ContextProviderFactory
import bullet.pipeline.Processor

/**
 * A renderer kit, typed by its settings provider, delegates, instance api and global settings: it
 * is initialised once, turns the host's bundles into its providers and makes the instances of its
 * pages.
 */
interface KitApi<S, D, I, G> {
    fun ensureKitInitialized()

    fun convertToGlobalSettingsProvider(any: Any): GlobalSettingsProvider?

    fun convertToPackageProviderFactory(any: Any): PackageProviderFactory?

    fun onInitialized(config: KitConfig, providerFactory: ContextProviderFactory)

    fun onApiMounted(bulletInstance: BulletInstance)

    fun useNewInstance(): Boolean

    fun provideInstanceApi(
        canonicalConfig: InstanceConfig,
        `package`: List<*>,
        contextProviderFactory: GeneralSearchResult,
        providerFactory: ContextProviderFactory
    ): BulletInstance

    fun provideProcessor(): Processor<KitProcessUnit>

    fun getKitType(): KitType
}
