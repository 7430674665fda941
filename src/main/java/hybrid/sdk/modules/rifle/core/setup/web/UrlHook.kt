package hybrid.sdk.modules.rifle.core.setup.web

import android.content.Context
import rifle.ad.webinfo.WebKitUrlHook

/**
 * The web provider's url hook: a page's url is loaded as it is given.
 */
class UrlHook(context: Context) : WebKitUrlHook
