package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.ad.params.base.BaseParams
import app.kit.api.KitContainerApi
import app.kit.bridge.BulletInstance
import app.kit.bridge.KitType
import app.kit.bridge.merge.Event
import app.kit.bridge.merge.JsMethodSpec
import app.kit.container.client.PageLifecycleDelegate
import app.kit.provider.BridgeKitProvider
import app.jsbridge.config.JsBridgeBuilder
import app.jsbridge.core.api.JsHandler
import app.jsbridge.core.impl.JsEnvironment
import app.jsbridge.core.impl.PlayerState
import app.rifle.bridge.UrlSchemeUtils
import app.web.hybrid.bridge.core.LegacyMethodCall
import app.param.ValueDispatcher
import app.rifle.container.CommonRootContainer
import app.webkit.WebChromeClientDelegate
import app.webkit.delegate.LegacyBridgeFactory
import app.webkit.delegate.WebDelegateProvider
import app.kit.context.ContextProviderFactory
import bullet.container.delegate.BulletContainerCallbacks
import bullet.container.delegate.api.ContainerCallbacks
import bullet.container.delegate.component.ViewComponent
import bullet.kit.api.BridgeProvider
import bullet.kit.api.ServiceProvider
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

/**
 * The view a kit instance is loaded into: it keeps the instance, its services and the listener
 * told of each load step.
 */
open class BulletContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Whether the container is in debug mode, and then whether it shows a tag naming its kit
     * (typed debugType).
     */
    class DebugInfo(
        @JvmField var debug: Boolean = false,
        @JvmField var debugTagMode: Boolean = false,
        @JvmField var debugType: String? = null
    )

    var listener: BulletContainerCallbacks.ContainerEvents? = null
    var instance: BulletInstance? = null
    var debugInfo: DebugInfo? = null

    private val providerFactory = ContextProviderFactory().apply { register(Context::class.java, context) }

    fun getProviderFactory(): ContextProviderFactory = providerFactory

    /**
     * Keeps the instance whose components are now ready.
     */
    open fun onComponentsReady(components: List<ViewComponent<out View>>, uri: Uri, instance: BulletInstance, async: Boolean) {
        this.instance = instance
    }

    /**
     * Loads [uri] into this view's web page (made on the first load), with the page's params read
     * from the uri, telling the listener each load step. The page's params are those of its kit's
     * page settings, and its WebView's clients are its container's and its kit's delegates.
     */
    fun loadUri(uri: Uri, headers: Map<String, String> = emptyMap(), params: ValueDispatcher? = null) {
        listener?.onLoadStarted(uri)
        val provider = providerFactory.get(BridgeProvider::class.java)
        val page = instance as? WebPage ?: WebPage(SSWebView(context)).also {
            addView(it.webView)
            providerFactory.register(BulletInstance::class.java, it)
            it.modules = (provider as? ServiceProvider)?.getModules(providerFactory).orEmpty()
            it.modules.forEach { module -> providerFactory.register(module.javaClass, module) }
            it.bindBridges(providerFactory)
            val delegates = (provider as? BridgeKitProvider)?.getWebKitDelegates(providerFactory)
                ?: (provider as? WebDelegateProvider)?.createWebDelegate(providerFactory)
            val container = providerFactory.get(ContainerCallbacks::class.java) as? CommonRootContainer
            it.bindClients(listOfNotNull(container?.rifleDelegate?.getSettings(), delegates?.createWebClientDelegate()),
                delegates?.createWebChromeClientDelegate()) { failed, error -> listener?.onLoadError(failed, error) }
        }
        val settings = (provider as? BridgeKitProvider)?.getWebKitPreferences(providerFactory)
            ?: (provider as? WebDelegateProvider)?.createLifecycle(providerFactory)
        val pageParams = params ?: (settings as? LegacyBridgeFactory)?.createLegacyBridge(providerFactory) ?: BaseParams()
        providerFactory.register(pageParams.javaClass, pageParams)
        pageParams.dispatch(Uri::class.java, uri)
        page.modules.forEach { it.dispatch(Uri::class.java, uri) }
        page.params = pageParams
        listener?.onInstanceCreated(page, uri, pageParams)
        page.webView.loadUrl(uri.toString(), headers)
        onComponentsReady(emptyList(), uri, page, false)
        listener?.onComponentsReady(emptyList(), uri, page, false)
        listener?.onViewAttached(page.webView, uri, page)
    }

    /**
     * A page of the web kit: its WebView, the chrome delegate its events go to, and the JS bridge
     * through which its script calls the kit's bridge methods and hears the events sent to it.
     */
    private class WebPage(override val webView: SSWebView) : KitContainerApi {
        override val session = BulletInstance.Session(UUID.randomUUID().toString())
        override val kitType = KitType.WEB
        var chromeDelegate: WebChromeClientDelegate? = null
        private var bridge: JsHandler? = null
        private var methods: List<JsMethodSpec> = emptyList()

        /** The page's params and the param bundles (the kit's modules) of its container context. */
        var params: ValueDispatcher? = null
        var modules: List<ValueDispatcher> = emptyList()

        override fun <T> findParams(clazz: Class<T>): T? =
            (listOfNotNull(params) + modules).firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }

        /**
         * Puts the bridge methods of the container's kit into the page: public methods for every
         * page, the others for pages of the white-listed hosts; each call is answered with what
         * its method gives, or its error code and message.
         */
        fun bindBridges(providerFactory: ContextProviderFactory) {
            methods = providerFactory.get(BridgeProvider::class.java)?.createBridges(providerFactory).orEmpty()
            val state = PlayerState.createBuilder(webView).setBridgeName(BRIDGE_NAME)
                .addPublicMethods(methods.filter { it.getScope() == JsMethodSpec.Visibility.PUBLIC }.map { it.name })
                .addSafeHosts(UrlSchemeUtils.getWhiteListHosts())
                .build()
            registerMethods(state)
            bridge = JsEnvironment.create(webView, state).handler
        }

        /**
         * A bridge that the page's container builds under the same name replaces the kit's own:
         * the kit's methods and events go through it, under its access rules.
         */
        override fun useBridge(builder: JsBridgeBuilder) {
            builder.bridge?.let { registerMethods(it) }
            bridge = builder.handler
        }

        private fun registerMethods(state: PlayerState) {
            for (method in methods) {
                state.dispatcher.methodsByName[method.name] = LegacyMethodCall { message, result ->
                    method.invoke(message.params ?: JSONObject(), object : JsMethodSpec.MethodCallback {
                        override fun onSuccess(data: JSONObject) {
                            result.put("code", 1)
                            data.keys().forEach { result.put(it, data.get(it)) }
                        }

                        override fun onError(code: Int, msg: String) {
                            result.put("code", code).put("msg", msg)
                        }
                    })
                }.also { it.name = method.name }
            }
        }

        /**
         * The WebView's page events go to [pageClients], its title, progress, location prompts and full-screen views to
         * the container's chrome delegate and then [chrome], a failed load of the page to [onError].
         */
        fun bindClients(pageClients: List<PageLifecycleDelegate>, chrome: WebChromeClientDelegate?, onError: (Uri, Throwable) -> Unit) {
            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) =
                    onError(Uri.parse(failingUrl.orEmpty()), IOException("$errorCode $description"))

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) =
                    pageClients.forEach { it.onPageStarted(this@WebPage, url, favicon) }

                override fun onPageFinished(view: WebView?, url: String?) =
                    pageClients.forEach { it.onPageFinished(this@WebPage, url) }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) =
                    listOfNotNull(chromeDelegate, chrome).forEach { it.onProgressChanged(this@WebPage, newProgress) }

                override fun onReceivedTitle(view: WebView?, title: String?) =
                    listOfNotNull(chromeDelegate, chrome).forEach { it.onReceivedTitle(this@WebPage, title) }

                override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) =
                    listOfNotNull(chromeDelegate, chrome).forEach { it.onGeolocationPermissionsShowPrompt(this@WebPage, origin, callback) }

                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) =
                    listOfNotNull(chromeDelegate, chrome).forEach { it.onShowCustomView(this@WebPage, view, callback) }

                override fun onHideCustomView() = listOfNotNull(chromeDelegate, chrome).forEach { it.onHideCustomView(this@WebPage) }
            }
        }

        override fun setCallback(callback: WebChromeClientDelegate?) {
            chromeDelegate = callback
        }

        override fun onEvent(event: Event) {
            bridge?.sendJsEvent(event.name, event.params as? JSONObject)
        }

        override fun release() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    companion object {
        /** The name the page's script reaches the bridge under. */
        const val BRIDGE_NAME = "ToutiaoJSBridge"

        /** Drops the failed instance. */
        const val RESET_INSTANCE = 1

        /** Removes the views the failed load added. */
        const val RESET_VIEWS = 2

        /**
         * Resets what a failed load of [uri] left behind, as [flags] say (RESET_INSTANCE,
         * RESET_VIEWS).
         */
        @JvmStatic
        fun handleLoadError(container: BulletContainerView, uri: Uri, err: Throwable, flags: Int) {
            if (flags and RESET_INSTANCE != 0) {
                (container.instance as? WebPage)?.release()
                container.instance = null
            }
            if (flags and RESET_VIEWS != 0) {
                container.removeAllViews()
            }
        }
    }
}
