package app.ad.core.landing.handler

import android.content.Intent
import android.net.Uri
import app.ad.api.open.router.Router

/**
 * Opens the url in the app that handles its scheme, when one is installed.
 */
class SchemeHandler : Router.Handler() {
    override fun handle(): Boolean {
        val url = params.openUrlInfo.url ?: return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (context.packageManager.resolveActivity(intent, 0) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }
}
