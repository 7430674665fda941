package com.bytedance.ies.android.rifle.container

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import app.kit.bridge.merge.Event
import app.rifle.initializer.RifleInitializer
import app.rifle.params.LoadParams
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
     * Loads [uri] into this view's page with the load's headers; the root container hears each
     * load step.
     */
    fun loadUri(params: LoadParams, uri: Uri) {
        listener = rootContainer
        loadUri(uri, params.extraHttpHeaders)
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
}
