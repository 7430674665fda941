package app.ad.core.landing.handler

import app.ad.api.open.router.Router
import app.rifle.bridge.UrlRouter
import app.rifle.bridge.UrlSchemeUtils

/**
 * Opens the ad's web page in the app's web view when the url itself could not be opened.
 */
class FallbackHandler : Router.Handler() {
    override fun handle(): Boolean {
        val webUrl = params.webUrl ?: return false
        if (webUrl == params.openUrlInfo.url || !UrlSchemeUtils.isHttpUrl(webUrl)) {
            return false
        }
        return UrlRouter.openUrl(context, webUrl, null)
    }
}
