/*
 * Defines the contract for a Lynx kit: one object takes part in the shared KitApi lifecycle, with
 * every type argument left as Any, and also acts as a Loggable. Beyond the inherited members, it
 * adds a rejection logger, the SDK version, the class of instance type U, and properties that
 * report the state and error of Lynx initialization.
 */
package com.bytedance.ies.bullet.kit.lynx

import androidx.annotation.Keep

import app.hybrid.lib.bullet.core.GeneralSearchResult
import app.hybrid.lib.bullet.core.kit.ApiConfig
import app.kit.bridge.BulletInstance
import app.hybrid.lib.bullet.core.kit.GlobalSettingsProvider
import app.hybrid.lib.bullet.core.kit.InstanceConfig
import app.kit.bridge.KitApi
import app.hybrid.lib.bullet.core.kit.KitConfig
import app.kit.bridge.KitProcessUnit
import app.kit.bridge.KitType
import app.hybrid.lib.bullet.core.kit.LogLevel
import app.hybrid.lib.bullet.core.kit.Loggable
import app.hybrid.lib.bullet.core.kit.PackageProviderFactory
import app.kit.context.ContextProviderFactory
import bullet.pipeline.Processor

@Keep
interface ILynxKitApi<U : Any> : KitApi<Any, Any, Any, Any>, Loggable {

    override fun ensureKitInitialized()

    /**
     * Unlike printLog, this method takes no priority or tag. The caller passes the throwable
     * together with an internal message.
     */
    fun printReject(throwable: Throwable, internalMessage: String)

    override fun convertToGlobalSettingsProvider(any: Any): GlobalSettingsProvider

    override fun convertToPackageProviderFactory(any: Any): PackageProviderFactory

    override fun onInitialized(config: KitConfig, providerFactory: ContextProviderFactory)

    override fun printLog(message: String, priority: LogLevel, tag: String)

    override fun onApiMounted(bulletInstance: BulletInstance)

    override fun useNewInstance(): Boolean

    override fun provideInstanceApi(
        canonicalConfig: InstanceConfig,
        `package`: List<*>,
        contextProviderFactory: GeneralSearchResult,
        providerFactory: ContextProviderFactory
    ): BulletInstance

    override fun provideProcessor(): Processor<KitProcessUnit>

    override fun getLogger(): ApiConfig

    override fun getKitType(): KitType

    val kitSDKVersion: String

    /**
     * U is bounded only by Any, unlike the KitContainerApi bound that the web kit uses.
     */
    val instanceType: Class<U>

    val hasLynxInited: Boolean

    /**
     * This property is nullable, so an implementation can return null when no error is recorded.
     * Read it together with hasLynxInited.
     */
    val lynxInitError: Throwable?
}
