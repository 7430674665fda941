/*
 * Routes an ad's landing URL to whatever can open it. HTTP and HTTPS URLs go to an activity found
 * by the package manager; if none is found and the context is an active Activity, they go to the
 * in-app web view route instead. Any other URL is wrapped, with the ad's fields, into RouterParams
 * and opened through a chain of landing handlers. Every method first asks PatchProxy for a
 * replacement and returns that result when it reports support.
 */
package app.router.landing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import app.ad.api.open.router.IRouter
import app.ad.api.open.router.Router
import app.ad.api.open.router.RouterParams
import app.network4.UrlBuilder
import app.rifle.bridge.RifleLog
import app.rifle.bridge.UrlRouter
import app.ad.core.landing.handler.FallbackHandler
import app.ad.core.landing.handler.LandingHandler
import app.ad.core.landing.handler.SchemeHandler
import app.ad.core.landing.handler.UrlCheckHandler
import app.ad.params.bundle.AdViewModel
import app.ui.base.ActiveActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.Locale

object OpenRouter {
    /**
     * Passed to each PatchProxy.proxy call in this object's methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns false for an empty URL, for a non-web URL whose router does not open it, and when
     * building or opening the router throws; in that last case the stack trace is printed and
     * nothing is rethrown.
     */
    fun openUrl(context: Context, url: String, adViewModel: AdViewModel?): Boolean {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, url, adViewModel),
            this,
            changeQuickRedirect,
            false,
            1197
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        var handled: Boolean = false
        if (!TextUtils.isEmpty(url)) {
            val lowerUrl = url.lowercase(Locale.getDefault())
            if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                handled = openHttp(context, url)
            } else {
                try {
                    val params: RouterParams = createParams(url, adViewModel)
                    handled = buildRouter(context, params).open()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return handled
    }

    @JvmStatic
    fun buildRouter(context: Context, params: RouterParams): IRouter {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(context, params),
            null,
            changeQuickRedirect,
            true,
            1199
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as IRouter
        }
        return Router.Builder(context).params(params).context(context)
            .add(UrlCheckHandler())
            .add(SchemeHandler())
            .add(FallbackHandler())
            .add(object : LandingHandler() {
                // Declines an empty URL and any market scheme; every other URL gets the base
                // LandingHandler behaviour.
                override fun handle(): Boolean {
                    val patchRedirectResult = PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        1194
                    )
                    if (patchRedirectResult.isSupported) {
                        return patchRedirectResult.result as Boolean
                    }
                    val url = params.openUrlInfo.url
                    if (TextUtils.isEmpty(url)) {
                        return false
                    }
                    val inputUri = Uri.parse(url)
                    val scheme = inputUri.scheme?.lowercase(Locale.getDefault())
                    // Market links are left to the other handlers
                    return if (!TextUtils.isEmpty(scheme) && "market" == scheme) {
                        false
                    } else super.handle()
                }

                // Hands the flag to the proxy as a byte, 1 or 0. Without a replacement, the base
                // callback always runs first, and a debug line is logged only on success.
                override fun onHandled(success: Boolean, params: RouterParams) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>((if (success) 1 else 0).toByte(), params),
                            this,
                            changeQuickRedirect,
                            false,
                            1195
                        ).isSupported
                    ) {
                        return
                    }
                    super.onHandled(success, params)
                    if (success) {
                        RifleLog.debug("OpenRouterUtils", "land page handle success")
                    }
                }
            }).router
    }

    /**
     * Returns true once an activity is started, or once the web view route is requested; otherwise
     * it returns false.
     */
    private fun openHttp(context: Context, url: String): Boolean {
        var handled = false
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(context, url),
            this,
            changeQuickRedirect,
            false,
            1196
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        val intent: Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        // NEW_TASK lets startActivity work when the context is not an Activity, for example an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        val resolveInfo: ResolveInfo? = context.getPackageManager()
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (resolveInfo != null) {
            handled = true
            val activityInfo: ActivityInfo = resolveInfo.activityInfo
            // Pins the intent to the resolved activity, so it is sent explicitly rather than
            // resolved again.
            intent.setClassName(activityInfo.packageName, activityInfo.name)
            context.startActivity(intent)
        } else {
            try {
                var activity: Activity? = null
                // The in-app fallback needs an Activity; with any other context the method gives
                // up and returns false.
                if (context is Activity) {
                    activity = context
                }
                if (activity == null) {
                    return handled
                }

                // An ActiveActivity that reports itself inactive is not used for the fallback, and
                // false is returned.
                if (activity is ActiveActivity && !activity.isActive) {

                    return handled
                }
                // No browser available: fall back to the in-app web view
                val urlBuilder = UrlBuilder("sslocal://webview")
                urlBuilder.addParam("url", url)

                val webUrl = urlBuilder.build()
                UrlRouter.openUrl(activity, webUrl, null)

                // Set after UrlRouter.openUrl returns, whether or not that call succeeds; only an
                // exception, which is logged, leaves the result false.
                handled = true
            } catch (t: Throwable) {
                RifleLog.error("OpenRouterUtils", "openHttp failed", t)
            }
        }
        return handled
    }

    /**
     * Uses the same URL as both the open URL and the web URL and stamps the click time with the
     * current time. A null ad gives ad id 0, an empty title, a shown title bar, downloads allowed,
     * orientation, download mode and link mode 0, and auto-open off. The download title reuses the
     * web title.
     */
    fun createParams(url: String, ad: AdViewModel?): RouterParams {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(url, ad),
            this,
            changeQuickRedirect,
            false,
            1198
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as RouterParams
        }
        return RouterParams.Builder()
            .setSource("landing_ad")
            .setOpenUrl(url)
            .setWebUrl(url)

            .setAdId(ad?.getAdIdValue() ?: 0L)
            .setLogExtra(ad?.getAppLogExtra())
            .setPackageName(ad?.getPackageName())
            .setAppName(ad?.getAppName())
            .setTitle(ad?.title?.value ?: "")
            .setAdType(ad?.adType?.value)

            .setWebTitle(ad?.webTitle?.value)
            .setFullScreen(ad?.fullScreen?.value ?: false)
            .setShowTitleBar(ad?.showTitleBar?.value ?: true)
            .setOrientation(ad?.orientation?.value ?: 0)
            .setAllowDownload(ad?.allowDownload?.value ?: true)
            .setDownloadUrl(ad?.getDownloadUrl())
            .setAppIcon(ad?.getAppIcon())
            .setDownloadMode(ad?.downloadMode?.value ?: 0)
            .setLinkMode(ad?.linkMode?.value ?: 0)
            .setAutoOpen(ad?.autoOpen?.value ?: false)

            .setDeepLinkUrl(ad?.getDeepLinkUrl())
            .setMicroAppUrl(ad?.getMicroAppUrl())
            .setDownloadTitle(ad?.webTitle?.value)

            .setClickTime(System.currentTimeMillis())
            .setFromAd(true)

            .apply {
                // The style is set only when the ad supplies one; otherwise the builder keeps its
                // own default.
                ad?.getAdStyle()?.let { setAdStyle(it) }
            }
            .params
    }
}
