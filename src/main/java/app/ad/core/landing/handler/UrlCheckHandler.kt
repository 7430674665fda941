package app.ad.core.landing.handler

import android.net.Uri
import app.ad.api.open.router.Router
import app.rifle.bridge.UrlRouter
import app.rifle.bridge.UrlSchemeUtils

/**
 * Opens the url inside the app when its scheme is the app's own.
 */
class UrlCheckHandler : Router.Handler() {
    override fun handle(): Boolean {
        val url = params.openUrlInfo.url ?: return false
        val scheme = Uri.parse(url).scheme ?: return false
        if (!UrlSchemeUtils.isAppScheme(scheme) && !UrlRouter.isLocalScheme(scheme)) {
            return false
        }
        return UrlRouter.openUrl(context, url, null)
    }
}
