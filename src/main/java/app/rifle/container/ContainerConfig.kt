/*
 * Adapts a LoadParams to ContainerConfigProvider. The headers and two Boolean flags are read once
 * when the object is built. The two delegates are passed through from the constructor. isHidden
 * always answers false, and every other hook answers null. Later changes to the Boolean fields of
 * the LoadParams are not seen here.
 */
package app.rifle.container

import android.view.View
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsBottomBarContentProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsTitleBarIconResIdProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.IDisableSwipeHandler
import com.bytedance.ies.android.rifle.initializer.depend.business.IOverScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.IWebScrollListener
import com.bytedance.ies.android.rifle.initializer.depend.business.ad.IOpenUrlHintConfig
import app.webkit.AdWebViewClientDelegate
import app.webkit.WebChromeClientDelegate
import bullet.container.delegate.BulletContainerCallbacks.ContainerEvents

/**
 * Either delegate may be null; the matching getters then return null.
 */
class ContainerConfig(rifleLoadBuilder: LoadParams,
                      private val containerSettings: AdWebViewClientDelegate?,
                      private val kitContext: WebChromeClientDelegate?
) : ContainerConfigProvider {

    // 构造时从加载参数中取出
    private val headers: Map<String, String> = rifleLoadBuilder.extraHttpHeaders

    /**
     * Gesture support follows deferredLoad exactly as read at construction.
     */
    private val gestureEnabled: Boolean = rifleLoadBuilder.deferredLoad

    /**
     * Closing on back follows reuseSession exactly as read at construction.
     */
    private val closeOnBack: Boolean = rifleLoadBuilder.reuseSession

    override fun getKitContext(): WebChromeClientDelegate? = kitContext

    override fun isGestureEnabled(): Boolean = gestureEnabled

    /**
     * This configuration never reports the container as hidden.
     */
    override fun isHidden(): Boolean = false

    override fun isCloseOnBack(): Boolean = closeOnBack

    override fun getHeaders(): Map<String, String> = headers

    /**
     * No extra parameters are supplied. The inferred null type still satisfies the nullable map
     * return of the interface.
     */
    override fun getExtraParams() = null

    override fun getSettings(): AdWebViewClientDelegate? = containerSettings

    /**
     * This and all the provider, listener and handler getters below return null, so none of these
     * hooks is supplied.
     */
    override fun getDownloadStatusProvider(): AbsDownloadStatusBarProvider? = null

    override fun getScrollListener(): IWebScrollListener? = null

    override fun getOverScrollListener(): IOverScrollListener? = null

    override fun getTitleIconProvider(): AbsTitleBarIconResIdProvider? = null

    override fun getBottomBarProvider(): AbsBottomBarContentProvider? = null

    override fun getUrlHintConfig(): IOpenUrlHintConfig? = null

    override fun getTouchListener(): View.OnTouchListener? = null

    override fun getUrlHandler(): ContainerEvents? = null

    override fun getSwipeHandler(): IDisableSwipeHandler? = null
}
