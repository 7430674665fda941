/*
 * Contract a container reads for its setup. It covers request headers, optional extra parameters,
 * two client delegates, flags for hidden state, gestures and back-press closing, and a set of
 * optional UI providers and listeners. Only the headers and the flags are non-null; every other
 * getter may return null. ContainerConfig is one implementation.
 */
package app.rifle.container

import android.view.View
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

interface ContainerConfigProvider {

    /**
     * Headers are non-null; an implementation with none returns an empty map.
     */
    fun getHeaders(): Map<String, String>

    /**
     * Nullable, unlike the headers, so an implementation may supply no extra parameters at all.
     */
    fun getExtraParams(): Map<String, Any>?

    fun getKitContext(): WebChromeClientDelegate?

    fun isHidden(): Boolean

    /**
     * ContainerConfig answers this from the deferredLoad field of its LoadParams.
     */
    fun isGestureEnabled(): Boolean

    /**
     * ContainerConfig answers this from the reuseSession field of its LoadParams.
     */
    fun isCloseOnBack(): Boolean

    /**
     * Returns the web view client delegate, or null if none was given.
     */
    fun getSettings(): AdWebViewClientDelegate?

    fun getDownloadStatusProvider(): AbsDownloadStatusBarProvider?

    fun getScrollListener(): IWebScrollListener?

    fun getOverScrollListener(): IOverScrollListener?

    fun getTitleIconProvider(): AbsTitleBarIconResIdProvider?

    fun getBottomBarProvider(): AbsBottomBarContentProvider?

    fun getUrlHintConfig(): IOpenUrlHintConfig?

    fun getTouchListener(): View.OnTouchListener?

    fun getUrlHandler(): ContainerEvents?

    fun getSwipeHandler(): IDisableSwipeHandler?
}
