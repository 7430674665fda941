package hybrid.sdk.modules.rifle.core.setup.web

import android.app.Activity
import app.kit.context.ContextProviderFactory

/**
 * The chrome client delegate of a web provider's page, in its container's [activity]; [enabled]
 * says whether the page's swipe gesture is on.
 */
open class WebChromeClientDelegate(
    val providerFactory: ContextProviderFactory,
    val activity: Activity?,
    val enabled: Boolean
) : app.webkit.WebChromeClientDelegate()
