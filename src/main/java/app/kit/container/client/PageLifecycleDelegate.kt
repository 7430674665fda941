package app.kit.container.client

import android.graphics.Bitmap
import app.kit.api.KitContainerApi

/**
 * Told when a page of the web kit starts and finishes loading.
 */
abstract class PageLifecycleDelegate {
    open fun onPageStarted(kitContainerApi: KitContainerApi, url: String?, favicon: Bitmap?) {}

    open fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) {}
}
