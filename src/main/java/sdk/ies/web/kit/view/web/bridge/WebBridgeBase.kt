package sdk.ies.web.kit.view.web.bridge

import android.webkit.WebSettings
import android.webkit.WebView
import app.jsbridge.config.JsBridgeBuilder
import app.kit.context.ContextProviderFactory
import app.param.ValueDispatcher
import app.webkit.WebKitSettingsProvider
import d.h.l.b.c.b.offline.OfflineController

/**
 * The web kit's page settings: the page's offline loader, its JS bridge, its params and its
 * WebView settings. [attach] applies them to a page's WebView.
 */
abstract class WebBridgeBase : WebKitSettingsProvider {
    open fun createOfflineLoader(providerFactory: ContextProviderFactory): OfflineController? = null

    open fun createBridgeConfig(): BridgeSettings = BridgeSettings()

    abstract fun createParams(providerFactory: ContextProviderFactory): ValueDispatcher

    open fun configureWebSettings(settings: WebSettings, view: WebView) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /**
     * Sets up the WebView and builds its JS bridge from [createBridgeConfig].
     */
    fun attach(view: WebView): JsBridgeBuilder {
        configureWebSettings(view.settings, view)
        val config = createBridgeConfig()
        val bridge = JsBridgeBuilder.create(view)
        config.getBridgeName()?.let { bridge.setJsObjectName(it) }
        config.getSafeHostList()?.filterNotNull()?.let { bridge.addSafeHosts(it) }
        config.getOfflineHosts()?.filterNotNull()?.let { bridge.addDefaultSafeHosts(it) }
        bridge.disableAllPermissionCheck = config.disableAllPermissionCheck() ?: false
        bridge.debug = config.isDebuggable() ?: false
        return bridge.addPublicFunctions(config.getPublicMethodNames())
            .addProtectedFunctions(config.getProtectedMethodNames())
            .build()
    }
}
