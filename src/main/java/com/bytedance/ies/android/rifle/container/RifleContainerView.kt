package com.bytedance.ies.android.rifle.container

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import app.kit.api.KitContainerApi
import app.kit.bridge.BulletInstance
import app.kit.bridge.KitType
import app.kit.bridge.merge.Event
import app.rifle.initializer.RifleInitializer
import app.rifle.params.LoadParams
import app.webkit.WebChromeClientDelegate
import app.rifle.container.CommonRootContainer
import app.rifle.container.ContainerLifecycleCallback
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import java.util.UUID

/**
 * The web container placed in a host's view: it holds the root container of its page and the
 * host activity's lifecycle wrapper, shows and hides the page's download bar with the view, and
 * releases the page when it leaves the window (unless told not to).
 */
class RifleContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BulletContainerView(context, attrs), ContainerLifecycleCallback {

    var rootContainer: CommonRootContainer? = null
    var hostActivityWrapper: BulletActivityWrapper? = null
    var hostActivity: Activity? = null

    /** The id of this container for its handler. */
    val reactId: String = UUID.randomUUID().toString()

    val webView: SSWebView?
        get() = rootContainer?.webView

    var coreProvider: RifleInitializer.CoreProvider? = null
        private set

    private var autoReleaseWhenDetached = true

    fun bindCoreProvider(provider: RifleInitializer.CoreProvider) {
        coreProvider = provider
    }

    /**
     * Loads [uri] into this view's page (made on the first load) and tells the root container
     * each load step.
     */
    fun loadUri(params: LoadParams, uri: Uri) {
        val root = rootContainer
        listener = root
        root?.onLoadStarted(uri)
        val page = instance as? WebPage ?: WebPage(SSWebView(context)).also { addView(it.webView) }
        page.webView.loadUrl(uri.toString(), params.extraHttpHeaders)
        onComponentsReady(emptyList(), uri, page, false)
        root?.onComponentsReady(emptyList(), uri, page, false)
        root?.onViewAttached(page.webView, uri, page)
    }

    fun setAutoReleaseWhenDetached(autoRelease: Boolean) {
        autoReleaseWhenDetached = autoRelease
    }

    /**
     * The host activity's lifecycle reaches the page's services through this wrapper.
     */
    fun setActivityWrapper(wrapper: BulletActivityWrapper) {
        getProviderFactory().register(BulletActivityWrapper::class.java, wrapper)
    }

    fun reloadPage() {
        webView?.reload()
    }

    fun onEvent(event: Event) {
        instance?.onEvent(event)
    }

    fun release() {
        rootContainer?.release()
        instance?.release()
        instance = null
    }

    override fun onShow() {
        rootContainer?.bindDownload()
    }

    override fun onHide() {
        rootContainer?.unbindDownload()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (autoReleaseWhenDetached) {
            release()
        }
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
            (webView.parent as? android.view.ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }
}
