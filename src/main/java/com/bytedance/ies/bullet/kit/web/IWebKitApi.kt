/*
 * Defines the contract for a web kit: it extends KitApi with all four type arguments as Any. It
 * restates the lifecycle members: initialization, settings and package conversion, mounting,
 * instance and processor creation, and kit type. Unlike the Lynx contract, it is not Loggable, and
 * it exposes its instance class and SDK version through methods rather than properties.
 */
package com.bytedance.ies.bullet.kit.web

import androidx.annotation.Keep

import app.kit.api.KitContainerApi
import app.hybrid.lib.bullet.core.GeneralSearchResult
import app.kit.bridge.BulletInstance
import app.hybrid.lib.bullet.core.kit.GlobalSettingsProvider
import app.hybrid.lib.bullet.core.kit.InstanceConfig
import app.kit.bridge.KitApi
import app.hybrid.lib.bullet.core.kit.KitConfig
import app.kit.bridge.KitProcessUnit
import app.kit.bridge.KitType
import app.hybrid.lib.bullet.core.kit.PackageProviderFactory
import app.kit.context.ContextProviderFactory
import bullet.pipeline.Processor

@Keep
interface IWebKitApi<U : KitContainerApi> : KitApi<Any, Any, Any, Any> {

    override fun ensureKitInitialized()

    override fun convertToGlobalSettingsProvider(any: Any): GlobalSettingsProvider

    override fun convertToPackageProviderFactory(any: Any): PackageProviderFactory

    override fun onInitialized(config: KitConfig, providerFactory: ContextProviderFactory)

    override fun onApiMounted(bulletInstance: BulletInstance)

    override fun useNewInstance(): Boolean

    override fun provideInstanceApi(
        canonicalConfig: InstanceConfig,
        `package`: List<*>,
        contextProviderFactory: GeneralSearchResult,
        providerFactory: ContextProviderFactory
    ): BulletInstance

    override fun provideProcessor(): Processor<KitProcessUnit>

    override fun getKitType(): KitType

    /**
     * U must implement KitContainerApi, so the returned class always names a container type.
     */
    fun getInstanceType(): Class<U>

    fun getKitSDKVersion(): String
}
