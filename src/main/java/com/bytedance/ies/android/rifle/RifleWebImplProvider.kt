/*
 * Supplies the web-view pieces the Rifle container asks for: most methods return a new delegate
 * built from the given ContextProviderFactory, activity or context, and the download event handler
 * is kept in the companion object so code without a provider instance can fetch it through
 * getDepend.
 */
package com.bytedance.ies.android.rifle

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import app.kit.context.ContextProviderFactory
import bullet.container.delegate.api.ContainerCallbacks
import app.rifle.container.ContainerLauncher
import app.ad.params.PluginFactory
import app.ad.params.base.BaseParams
import app.web.download.DownloadEventHandler
import app.web.download.WebViewProvider
import app.bridge.provider.PrefetchBridgeProvider
import hybrid.sdk.modules.rifle.core.setup.ad.AdWebViewClientDelegate
import app.webkit.delegate.RifleWebSettings
import app.webkit.delegate.RifleWebDelegates
import hybrid.sdk.modules.rifle.core.setup.web.UrlHook
import rifle.ad.webinfo.WebChromeHandler
import rifle.ad.webinfo.WebInfoManager
import app.platform.factory.WebPlatformHandler

@Keep
class RifleWebImplProvider : WebViewProvider {
    /**
     * Each call builds a fresh delegate; nothing is cached, so two calls yield distinct objects.
     */
    override fun createAdWebViewClientDelegate(
        contextProviderFactory: ContextProviderFactory,
        activity: Activity?
    ): AdWebViewClientDelegate {
        return AdWebViewClientDelegate(contextProviderFactory, activity)
    }

    override fun createWebChromeClientDelegate(
        contextProviderFactory: ContextProviderFactory,
        activity: Activity?,
        enabled: Boolean
    ): WebChromeHandler {
        return WebChromeHandler(contextProviderFactory, activity, enabled)
    }

    override fun getPlatformDataProcessor(): WebPlatformHandler {
        return WebPlatformHandler()
    }

    override fun getWebKitDelegatesProvider(providerFactory: ContextProviderFactory): RifleWebDelegates {
        return RifleWebDelegates(providerFactory)
    }

    override fun getWebKitGlobalSettingsProvider(providerFactory: ContextProviderFactory): PrefetchBridgeProvider {
        return PrefetchBridgeProvider(providerFactory)
    }

    override fun getWebKitSettingsProvider(providerFactory: ContextProviderFactory): RifleWebSettings {
        return RifleWebSettings(providerFactory)
    }

    override fun getWebKitUrlHook(context: Context): UrlHook {
        return UrlHook(context)
    }

    /**
     * No root container delegate is offered; callers always receive null.
     */
    override fun getWebRootContainerDelegate(rootContainer: ContainerCallbacks): ContainerLauncher? {
        return null
    }

    /**
     * Forwards teardown to the WebInfoManager singleton; either argument may be null.
     */
    override fun passBackWebInfoDestroy(pluginFactory: PluginFactory?, baseParams: BaseParams?) {
        WebInfoManager.instance.destroy(pluginFactory, baseParams)
    }

    /**
     * Writes to the companion field, so the value is shared by all instances and the last call
     * from any instance wins.
     */
    override fun setDepend(newDepend: DownloadEventHandler) {
        depend = newDepend
    }

    companion object {
        /**
         * Null until setDepend runs; getDepend returns it as is, so callers must handle null.
         */
        private var depend: DownloadEventHandler? = null
        fun getDepend(): DownloadEventHandler? {
            return depend
        }
    }
}
