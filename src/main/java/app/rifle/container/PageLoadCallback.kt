/*
 * Page lifecycle delegate that passes page-start and page-finish events, with their URL and
 * favicon, straight to the container's own handlers.
 */
package app.rifle.container

import android.graphics.Bitmap
import app.kit.api.KitContainerApi
import app.kit.container.client.PageLifecycleDelegate

/**
 * 页面加载生命周期回调
 */
class PageLoadCallback(
    private val container: CommonRootContainer
) : PageLifecycleDelegate() {

    /**
     * The url and favicon may be null and are forwarded as they are.
     */
    override fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?) {
        container.onPageStarted(kitContainerApi, url, favicon)
    }

    override fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) {
        container.onPageFinished(kitContainerApi, url)
    }
}
