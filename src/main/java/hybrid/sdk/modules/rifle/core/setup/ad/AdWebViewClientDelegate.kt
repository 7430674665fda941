package hybrid.sdk.modules.rifle.core.setup.ad

import android.app.Activity
import app.ad.params.bundle.AdExtraParams
import app.ad.params.bundle.AdViewModel
import app.kit.api.KitContainerApi
import app.kit.context.ContextProviderFactory
import rifle.ad.webinfo.WebInfoManager
import rifle.ad.webinfo.WebViewPageLoadTask
import java.lang.ref.WeakReference

/**
 * The page client of a web provider's page: once an ad's page has loaded, its html is kept for the
 * ad's web info pass-back, where the ad's params allow it.
 */
open class AdWebViewClientDelegate(
    val providerFactory: ContextProviderFactory,
    val activity: Activity?
) : app.webkit.AdWebViewClientDelegate() {
    override fun onPageFinished(kitContainerApi: KitContainerApi, url: String?) {
        val ad = providerFactory.get(AdViewModel::class.java) ?: return
        val params = providerFactory.get(AdExtraParams::class.java) ?: return
        val webView = kitContainerApi.webView ?: return
        if (WebInfoManager.instance.canUpload(ad, params)) {
            WebInfoManager.instance.getHandler2().post(WebViewPageLoadTask(WeakReference(webView), ad))
        }
    }
}
