package app.rifle.delegate

import android.graphics.Bitmap
import app.kit.api.KitContainerApi
import app.kit.container.client.PageLifecycleDelegate
import app.webkit.AdWebViewClientDelegate

/**
 * Hands each page event to every delegate of the group, in order.
 */
class ContainerEventsDelegateGroup(private val delegates: List<PageLifecycleDelegate>) : AdWebViewClientDelegate() {
    override fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?) {
        delegates.forEach { it.onPageStarted(kitContainerApi, url, favicon) }
    }

    override fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) {
        delegates.forEach { it.onPageFinished(kitContainerApi, url) }
    }
}
