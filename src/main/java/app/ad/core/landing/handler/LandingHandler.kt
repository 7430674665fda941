package app.ad.core.landing.handler

import android.text.TextUtils
import app.ad.api.open.router.Router
import app.rifle.bridge.UrlRouter

/**
 * The last way: hands the url to the app's url router, which lets the system resolve it.
 */
open class LandingHandler : Router.Handler() {
    override fun handle(): Boolean {
        val url = params.openUrlInfo.url
        if (TextUtils.isEmpty(url)) {
            return false
        }
        return UrlRouter.openUrl(context, url, null)
    }
}
