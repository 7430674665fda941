package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.params.base.BaseParams
import app.kit.api.KitContainerApi
import app.kit.bridge.BulletInstance
import app.kit.bridge.KitType
import app.kit.bridge.merge.Event
import app.param.ValueDispatcher
import app.webkit.WebChromeClientDelegate
import app.kit.context.ContextProviderFactory
import bullet.container.delegate.BulletContainerCallbacks
import bullet.container.delegate.component.ViewComponent
import com.bytedance.ies.bullet.ui.common.view.SSWebView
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

    private val providerFactory = ContextProviderFactory()

    fun getProviderFactory(): ContextProviderFactory = providerFactory

    /**
     * Keeps the instance whose components are now ready.
     */
    open fun onComponentsReady(components: List<ViewComponent<out View>>, uri: Uri, instance: BulletInstance, async: Boolean) {
        this.instance = instance
    }

    /**
     * Loads [uri] into this view's web page (made on the first load), with the page's params read
     * from the uri, telling the listener each load step.
     */
    fun loadUri(uri: Uri, headers: Map<String, String> = emptyMap(), params: ValueDispatcher = BaseParams()) {
        listener?.onLoadStarted(uri)
        val page = instance as? WebPage ?: WebPage(SSWebView(context)).also { addView(it.webView) }
        params.dispatch(Uri::class.java, uri)
        listener?.onInstanceCreated(page, uri, params)
        page.webView.loadUrl(uri.toString(), headers)
        onComponentsReady(emptyList(), uri, page, false)
        listener?.onComponentsReady(emptyList(), uri, page, false)
        listener?.onViewAttached(page.webView, uri, page)
    }

    /** A page of the web kit: its WebView and the chrome delegate its events go to. */
    private class WebPage(override val webView: SSWebView) : KitContainerApi {
        override val session = BulletInstance.Session(UUID.randomUUID().toString())
        override val kitType = KitType.WEB
        var chromeDelegate: WebChromeClientDelegate? = null

        override fun setCallback(callback: WebChromeClientDelegate?) {
            chromeDelegate = callback
        }

        override fun onEvent(event: Event) {}

        override fun release() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    companion object {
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
                container.instance = null
            }
            if (flags and RESET_VIEWS != 0) {
                container.removeAllViews()
            }
        }
    }
}
