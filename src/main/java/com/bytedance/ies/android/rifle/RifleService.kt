/*
 * Implements the service with lazy, once-only setup: init stores a RifleBuilder, and init, load
 * and preload all run checkInit, which builds the kit configuration from the host context and the
 * builder's package bundles and then initializes the container loaders. Bridge events go straight
 * to the shared EventBus, and load registers a request's observers there before passing the
 * request to ContainerLoaderDispatch.
 */
package com.bytedance.ies.android.rifle

import androidx.annotation.Keep
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.IResourceLoadStrategy
import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.bullet.kit.lynx.ILynxKitApi
import com.bytedance.ies.bullet.kit.web.IWebKitApi
import bullet.kit.api.KitApiBuilder
import hybrid.sdk.modules.kit.service.device.DeviceInfo
import app.depend.HostContextHolder
import hybrid.sdk.modules.rifle.core.container.loader.ContainerLoaderDispatch
import app.rifle.params.LoadParams
import hybrid.sdk.modules.rifle.core.settings.SettingsHolder
import hybrid.sdk.modules.rifle.core.setup.PackageBundle
import hybrid.sdk.modules.rifle.core.setup.RifleBridgeProvider
import hybrid.sdk.modules.rifle.core.setup.RifleBuilder
import hybrid.sdk.modules.rifle.core.setup.RifleKitFactory
import hybrid.sdk.modules.rifle.core.setup.RifleReporter
import hybrid.sdk.modules.rifle.core.setup.RifleUrlInterceptor
import hybrid.sdk.modules.rifle.core.setup.ad.AdPackageBundle
import app.bridge.BridgeAction
import app.bridge.BridgeCallback
import app.bridge.BridgeParams
import hybrid.sdk.modules.rifle.core.setup.kit.RifleKitApiDelegate
import hybrid.sdk.modules.rifle.core.setup.resource.RifleResourceLoader
import hybrid.sdk.modules.rifle.core.tracker.RifleTracker
import app.rifle.bridge.EventBus
import app.rifle.bridge.RifleLog

@Keep
class RifleService : IRifleService {
    /**
     * Set true only after the whole setup finishes; it is read outside the lock, so it is volatile
     * for the fast path in checkInit.
     */
    @Volatile
    @JvmField
    var inited: Boolean = false

    lateinit var rifleBuilder: RifleBuilder

    /**
     * The second test inside the class-level lock stops a thread that waited from repeating setup
     * another thread just finished. Any exception, or a missing host context, leaves inited false,
     * so the next call retries the whole setup.
     */
    private fun checkInit() {
        RifleLog.info(TAG, "checkInit inited: " + inited)
        if (inited) return
        synchronized(RifleService::class.java) {
            if (inited) return
            RifleLog.info(TAG, "start init")
            val start = System.currentTimeMillis()
            try {
                // 未调用 init 时在此抛出，按 init failed 记录
                val rifleConfig = rifleBuilder
                RifleResourceLoader.setLoadDepend(null)
                RifleResourceLoader.setLoadStrategy(null)
                val packageBundle = PackageBundle(null, null)
                val adPackageBundle = AdPackageBundle(null)
                // With no host context the method returns from inside the lock without logging or
                // setting inited, so setup is attempted again on the next call.
                val hostContext: IHostContextDepend = HostContextHolder.hostContextDepend
                    ?: return
                val deviceId = HostContextHolder.hostContextDepend?.deviceId ?: ""
                val versionName = HostContextHolder.hostContextDepend?.versionName ?: ""
                val appId = HostContextHolder.hostContextDepend?.appId?.toString() ?: ""
                val kitBuilder = (RifleKitFactory.newBuilder()
                    .addKitApi(ILynxKitApi::class.java, false)
                    .addKitApi(IWebKitApi::class.java) as KitApiBuilder)
                    .setKitApiDelegate(RifleKitApiDelegate())
                    .setDefaultPackageBundle(packageBundle)
                    .addPackageBundle("package_rifle_ad", adPackageBundle)
                    .setDebuggable(HostContextHolder.hostContextDepend?.isDebuggable ?: false)
                    .setDebugTagPrefix("Rifle")
                    .setApplication(hostContext.application)
                val resourceLoader = RifleResourceLoader(hostContext.application)
                resourceLoader.initialize()
                val builder = kitBuilder.setResourceLoader(resourceLoader)
                    .setBridgeProvider(RifleBridgeProvider())
                    .setReporter(RifleReporter())
                    .setUrlInterceptor(RifleUrlInterceptor(null))
                    .setDeviceInfo(DeviceInfo(deviceId, versionName, appId))

                // Host-supplied bundles are added after the default and the package_rifle_ad
                // bundle, so a host key equal to package_rifle_ad reaches addPackageBundle a
                // second time.
                for ((key, pkg) in rifleConfig.packageBundles) {
                    builder.addPackageBundle(key, pkg)
                }
                SettingsHolder.getInstance().getSettings()?.let { builder.setSettings(it) }

                // Loaders are initialized last, so inited becomes true only once dispatch is ready
                // to serve load calls.
                ContainerLoaderDispatch.initLoaders()
                inited = true
                RifleLog.info(TAG, "init success, duration: ${System.currentTimeMillis() - start}")
            } catch (t: Throwable) {
                RifleLog.error(TAG, "init failed", t)
            }
        }
    }

    override fun dispatchEvent(eventType: BridgeAction, eventMsg: BridgeParams) {
        EventBus.getInstance().dispatch(eventType, eventMsg)
    }

    /**
     * The builder is stored before checkInit because setup reads it; once setup has succeeded, a
     * later init replaces the field but checkInit returns early, so the new builder's bundles are
     * not applied.
     */
    override fun init(rifleBuilder: RifleBuilder) {
        this.rifleBuilder = rifleBuilder
        RifleTracker.track(method = "init")
        checkInit()
    }

    /**
     * Still hands the request to ContainerLoaderDispatch if setup failed. Each observeEvents entry
     * is registered on the EventBus before the load call is made.
     */
    override fun load(rifleLoaderBuilder: LoadParams): IRifleContainerHandler? {
        RifleTracker.track(null, rifleLoaderBuilder.url, "load")
        checkInit()

        if (rifleLoaderBuilder.observeEvents.isNotEmpty()) {
            for ((key, value) in rifleLoaderBuilder.observeEvents) {
                registerBridgeEventObserver(key, value)
            }
        }
        return ContainerLoaderDispatch.load(rifleLoaderBuilder)
    }

    override fun preload(channels: List<String>, resourceLoadDepend: IResourceLoadDepend, listener: OnUpdateListener?) {
        RifleTracker.track(method = "preload")
        checkInit()
        // A strategy from the caller's depend wins; otherwise the one held by RifleResourceLoader
        // is used. If both are null, nothing is checked and the listener is never called.
        var strategy: IResourceLoadStrategy? = resourceLoadDepend.getResourceLoadStrategy()
        if (strategy == null) {
            strategy = RifleResourceLoader.getLoadStrategy()
        }
        strategy?.checkUpdate(resourceLoadDepend, channels, listener)
    }

    override fun registerBridgeEventObserver(
        eventType: BridgeAction,
        eventCallback: BridgeCallback<BridgeParams>
    ) {
        EventBus.getInstance().register(eventType, eventCallback)
    }
    override fun unRegisterBridgeEventObserver(
        eventType: BridgeAction,
        eventCallback: BridgeCallback<BridgeParams>
    ) {
        // Removes only from the EventBus; observers added through load stay registered until this
        // is called with the same callback.
        EventBus.getInstance().unregister(eventType, eventCallback)
    }
    companion object {
        @JvmField
        val TAG: String = "RifleService"
    }
}
