package lib.host.lynx.render

import com.bytedance.sdk.bdlynx.view.BDLynxView

/**
 * Renders a card template, by its URL, in a card view.
 */
object CrashReporter {
    @JvmStatic
    fun loadTemplate(view: BDLynxView, url: String) {
        view.renderTemplateUrl(url)
    }
}
