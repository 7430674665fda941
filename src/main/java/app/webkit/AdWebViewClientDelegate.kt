package app.webkit

import android.app.Activity
import app.kit.context.ContextProviderFactory

/**
 * The web kit's page client for an ad page, built for the page's services and host activity; it
 * leaves the page loading to the kit's own client.
 */
open class AdWebViewClientDelegate(
    @JvmField val contextProviderFactory: ContextProviderFactory,
    @JvmField val activity: Activity?
)
