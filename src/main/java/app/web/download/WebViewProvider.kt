/*
 * Supplies the parts a web container is built from: the data parser, settings and global settings,
 * delegate providers, chrome and ad web-view client delegates, a URL hook and a root container
 * launcher. Most factories take a ContextProviderFactory, so each result is tied to the
 * container's context. setDepend injects the DownloadEventHandler that download operations go
 * through.
 */
package app.web.download

import android.app.Activity
import android.content.Context
import app.rifle.container.ContainerLauncher
import bridge.parser.Parser
import app.ad.params.PluginFactory
import app.ad.params.base.BaseParams
import app.kit.context.ContextProviderFactory
import app.webkit.AdWebViewClientDelegate
import app.webkit.WebChromeClientDelegate
import app.webkit.WebKitDelegatesProvider
import app.webkit.WebKitGlobalSettingsProvider
import app.webkit.WebKitSettingsProvider
import bullet.container.delegate.api.ContainerCallbacks
import rifle.ad.webinfo.WebKitUrlHook

interface  WebViewProvider {

    fun getPlatformDataProcessor(): Parser

    fun getWebKitSettingsProvider(contextProviderFactory: ContextProviderFactory): WebKitSettingsProvider

    fun getWebKitGlobalSettingsProvider(contextProviderFactory: ContextProviderFactory): WebKitGlobalSettingsProvider

    fun getWebKitDelegatesProvider(contextProviderFactory: ContextProviderFactory): WebKitDelegatesProvider

    /**
     * isWeb is passed through so the implementation can build the chrome client delegate
     * differently for web pages.
     */
    fun createWebChromeClientDelegate(contextProviderFactory: ContextProviderFactory, activity: Activity?, isWeb: Boolean): WebChromeClientDelegate

    fun createAdWebViewClientDelegate(contextProviderFactory: ContextProviderFactory, activity: Activity?): AdWebViewClientDelegate

    /**
     * Both arguments are nullable, so implementations must handle a missing plugin factory or
     * parameter set.
     */
    fun passBackWebInfoDestroy(pluginFactory: PluginFactory?, baseParams: BaseParams?)

    fun setDepend(depend: DownloadEventHandler)

    /**
     * May return null, meaning no URL hook is installed for that context.
     */
    fun getWebKitUrlHook(context: Context): WebKitUrlHook?

    fun getWebRootContainerDelegate(callbacks: ContainerCallbacks): ContainerLauncher?
}
