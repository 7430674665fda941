/*
 * Drives a bottom download status bar for an ad shown in a web view, keeping the bar's visibility,
 * text and background in step with download progress. bindDownloadBar finds the bar views, builds
 * the download model and event config from the ad params, and registers an InstallListener that
 * restyles the bar on each state. App-ad downloads go through DownloadNotifier tasks keyed by
 * download URL; other ads go through its cache keyed by ad id. In both cases the container's
 * hashCode is the binding key that clearDownloadListener later releases. setDownloadListener
 * relies on bindDownloadBar having set the model, config and listener fields first.
 */
package app.download.holder

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ad.params.base.BaseParams
import app.ad.params.bundle.AdExtraParams
import app.ad.params.bundle.AdViewModel
import app.bridge.provider.AdActionCallback
import app.kit.context.ContextProviderFactory
import app.depend.HostContextHolder
import app.download.event.CompleteListener
import app.download.event.DownloadEventConfig
import app.download.event.DownloadEventModel
import app.download.event.DownloadEventTracker
import app.download.event.InstallListener
import app.download.info.DownloadExtraInfo
import app.download.info.DownloadShortInfo
import app.download.model.AdModelConfig
import app.download.model.DownloadModel
import app.download2.DownloadNotifier
import app.rifle.bridge.RifleLog
import app.rifle.bridge.UrlSchemeUtils
import app.net.ToastUtils as ViewUtils
import app.web.download.DownloadController
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.bullet.ui.common.view.SSWebView

class DownloadStatusBar(
    context: Context?,
    private val webAdModel: BaseParams?,
    private val appAd: AdViewModel?,
    provider: AbsDownloadStatusBarProvider?,
    private val contextProviderFactory: ContextProviderFactory,
) : DownloadController(context, appAd, provider) {

    private var statusBarContainer: ViewGroup? = null
    private var statusBarTextView: TextView? = null
    /**
     * Filled by initByAppAd in bindDownloadBar; its downloadUrl and creativeIdLong are read later
     * by clicks, by startDownload and by release in clearDownloadListener.
     */
    private val downloadData: AdActionCallback = AdActionCallback()

    /**
     * The model, config and listener below stay null until bindDownloadBar runs and are nulled
     * again by clearDownloadListener; setDownloadListener does nothing while any is null.
     */
    private var downloadModel: DownloadModel? = null
    private var appAdEvent: AdModelConfig? = null
    private var downloadStatusListener: InstallListener? = null

    companion object {
        @JvmStatic
        private fun startDownload(b: DownloadStatusBar, b1: DownloadEventConfig, a1: CompleteListener) {
            val context = b.getContext() ?: return
            DownloadNotifier.getInstance(context.applicationContext).configureTask(
                b.downloadData.downloadUrl,
                b.downloadData.creativeIdLong,
                2,
                b1,
                a1
            )
        }
    }

    override fun clearDownloadListener(view: View, webView: SSWebView?) {
        val context = getContext() ?: return
        // Looks the container up again the same way bindDownloadBar does, so its hashCode matches
        // the key used when binding.
        val sbc = statusBarProvider?.getStatusBarContainer()
            ?: view.findViewById<ViewGroup?>(R.id.rifle_download_bar)
        // Only ads with a positive id were bound, so a missing or zero id skips releasing
        // entirely.
        if (sbc != null && (appAd?.adId?.value ?: 0L) > 0L) {
            // App ads with a URL release their URL task; every other ad is unbound from the cache
            // by ad id, mirroring the two binding paths in bindDownloadBar.
            if (appAd?.isFromAppAd() == true && TextUtils.isEmpty(downloadData.downloadUrl).not()) {
                DownloadNotifier.getInstance(
                    context.applicationContext
                ).releaseTask(downloadData.downloadUrl, sbc.hashCode())
            } else {
                DownloadNotifier.getInstance(
                    context.applicationContext
                ).getCache().unbind(appAd?.adId?.value ?: 0L, sbc.hashCode())
            }
        }
        // Clearing these fields makes setDownloadListener a no-op until bindDownloadBar runs
        // again.
        statusBarContainer = null
        statusBarTextView = null
        downloadModel = null
        appAdEvent = null
        downloadStatusListener = null
        super.clearDownloadListener(view, webView)
    }

    /**
     * 监听应用下载
     */
    override fun bindDownloadBar(view: View, webView: SSWebView?) {
        val context = getContext() ?: return
        // Only view lookup and visibility are guarded; a failure is logged and binding continues,
        // possibly with null views, which later null-safe calls tolerate.
        try {
            /*绑定下载UI*/
            statusBarContainer = statusBarProvider?.getStatusBarContainer() ?: view.findViewById<ViewGroup>(R.id.rifle_download_bar)
            statusBarTextView = statusBarProvider?.getStatusBarTextView() ?: view.findViewById<TextView>(R.id.rifle_download_status)
            if (shouldShowDownloadBar()) {
                statusBarContainer?.visibility = View.VISIBLE
                val hostContextDepend: IHostContextDepend? = HostContextHolder.hostContextDepend
                // The debug tag follows the bar's visibility, but only in a debuggable host.
                if (hostContextDepend != null && hostContextDepend.isDebuggable()) {
                    ViewUtils.setVisibility(statusBarContainer?.findViewById<View>(R.id.rifle_debug_tag), View.VISIBLE)
                }
            } else {
                statusBarContainer?.visibility = View.GONE
                val hostContextDepend: IHostContextDepend? = HostContextHolder.hostContextDepend
                if (hostContextDepend != null && hostContextDepend.isDebuggable()) {
                    ViewUtils.setVisibility(statusBarContainer?.findViewById<View>(R.id.rifle_debug_tag), View.GONE)
                }
            }
        } catch (t: Throwable) {
            RifleLog.error("b", "set download view failed", t)
        }
        // A webAdModel that is not AdExtraParams becomes null here.
        val bridgeAppAd = webAdModel as? AdExtraParams
        downloadData.initByAppAd(bridgeAppAd, appAd)
        val controller = AdActionCallback.buildDownloadModel(downloadData)
        downloadModel = controller
        // The detail-page config is the default; a landing-page config replaces it when the ad
        // says the download did not come from the detail page.
        var adModelConfig = AdActionCallback.buildDetailAdModelConfig(downloadData.appAdEvent)
        if (appAd?.isDownloadNotFromDetail?.value == true) {
            adModelConfig = AdActionCallback.buildLandingAdModelConfig(downloadData)
        }
        appAdEvent = adModelConfig
        // Each callback sets the text and background for one download state. This listener is
        // handed to DownloadNotifier or its cache and also to AdDownloadListener.
        val statusListener = object : InstallListener {

            private val downloadEventTracker: DownloadEventTracker? =
                contextProviderFactory.provideInstance(DownloadEventTracker::class.java)

            override fun onDownloadFinished(downloadInfo: DownloadShortInfo) {
                // Finished means ready to install: the install label on a blue background, and
                // only this state also changes the text colour.
                statusBarTextView?.text = context.resources?.getString(R.string.detail_download_install)
                statusBarTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                val resources = context.resources
                if (resources != null) {
                    statusBarTextView?.setTextColor(resources.getColor(R.color.BGReverse))
                }
                setStatusBarVisible()
            }

            override fun onIdle() {
                statusBarTextView?.text = context.resources?.getString(R.string.detail_download)
                statusBarTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                setStatusBarVisible()
            }

            override fun onDownloadActive(downloadInfo: DownloadShortInfo, percent: Int) {
                statusBarTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                // The progress percent is formatted into the label, so 42 yields the downloading
                // string filled with 42.
                statusBarTextView?.text = context.getString(R.string.downloading_progress, percent)
                setStatusBarVisible()
            }

            override fun onDownloadStart(model: DownloadEventModel, listener: CompleteListener?) {
                setStatusBarVisible()
            }

            override fun onInstalled(downloadInfo: DownloadShortInfo) {
                statusBarTextView?.text = context.resources?.getString(R.string.detail_download_open)
                statusBarTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                setStatusBarVisible()
            }

            override fun onDownloadPaused(downloadInfo: DownloadShortInfo, percent: Int) {
                statusBarTextView?.text = context.resources?.getString(R.string.detail_resume_download)
                statusBarTextView?.setBackgroundResource(R.drawable.rifle_download_btn_bg_blue)
                setStatusBarVisible()
            }

            override fun onDownloadFailed(downloadInfo: DownloadShortInfo) {
                // Failure is the only state with the red background.
                statusBarTextView?.text = context.resources?.getString(R.string.detail_download_restart)
                statusBarTextView?.setBackgroundResource(R.drawable.rifle_detail_download_bg_red)
                setStatusBarVisible()
            }

            // This only ever shows the bar; a bar that shouldShowDownloadBar keeps hidden stays
            // hidden whatever the state.
            private fun setStatusBarVisible() {
                if (shouldShowDownloadBar()) {
                    statusBarContainer?.visibility = View.VISIBLE
                }
            }
        }
        downloadStatusListener = statusListener
        val container = statusBarContainer
        // Without a container no click handler or binding is set up, but setDownloadListener still
        // runs below because the listener fields are already set.
        if (container != null) {
            container.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A click re-configures the URL task for app ads; for other ads it is
                    // forwarded to the cache only when the cache already holds this ad id.
                    if (appAd?.isFromAppAd() == true) {
                        DownloadNotifier.getInstance(context.applicationContext).configureTask(
                            downloadData.downloadUrl,
                            downloadData.creativeIdLong,
                            2,
                            adModelConfig,
                            controller
                        )
                    } else {
                        if (DownloadNotifier.getInstance(context.applicationContext).getCache()
                                .contains(appAd?.adId?.value ?: 0L)
                        ) {
                            DownloadNotifier.getInstance(
                                context.applicationContext
                            ).getCache()
                                .handleClick(appAd?.adId?.value ?: 0L)
                        }
                    }
                }
            })
            if (appAd?.isFromAppAd() == true) {
                DownloadNotifier.getInstance(context.applicationContext).let {
                    val adDownloadModel = AdActionCallback.buildAdDownloadModel(downloadData)
                    // Tags the download source before starting, keyed by the container's hashCode
                    // that releaseTask uses later.
                    adDownloadModel.source = "ad_landing_page_bullet"
                    it.startDownload(
                        context,
                        container.hashCode(),
                        statusListener,
                        adDownloadModel
                    )
                }
            } else {
                // Non-app ads are bound only if the cache already knows the ad id; otherwise the
                // listener is not bound.
                if (DownloadNotifier.getInstance(context.applicationContext).getCache()
                        .contains(appAd?.adId?.value ?: 0L)
                ) {
                    DownloadNotifier.getInstance(context.applicationContext).getCache().bind(
                        context,
                        appAd?.adId?.value ?: 0L,
                        appAd?.getAppLogExtra(),
                        statusListener,
                        container.hashCode()
                    )
                }
            }
        }
        // Done last so that the webview listener receives the model, config and listener built
        // above.
        setDownloadListener(webView)
    }

    override fun setDownloadListener(webView: SSWebView?) {
        val context = getContext()
        if (context == null || downloadModel == null || appAdEvent == null || downloadStatusListener == null) return
        // Each call installs a new AdDownloadListener on the web view, so a later bind replaces
        // the earlier one.
        webView?.setDownloadListener(AdDownloadListener(this, webView, context, appAdEvent!!, downloadModel!!, downloadStatusListener!!))
    }

    /**
     * Handles web view download requests for this bar, using the config, model and status listener
     * captured when bindDownloadBar ran.
     */
    internal class AdDownloadListener(
        private val outer: DownloadStatusBar,
        private val webView: SSWebView,
        private val context: Context,
        private val adModelConfig: AdModelConfig,
        private val downloadModel: DownloadModel,
        private val installListener: InstallListener
    ) : DownloadListener {

        internal class CancelDownloadClickListener {
            /**
             * The companion object is the listener itself, so the class name is passed directly as
             * the dialog's negative button handler.
             */
            companion object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            }
        }

        internal class ConfirmDownloadClickListener(val listener: AdDownloadListener) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Confirming starts the same URL task that the bar click and the skip-dialog path
                // configure.
                startDownload(listener.outer, listener.adModelConfig, listener.downloadModel)
            }
        }

        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            val appId = outer.appAd?.adId?.value ?: 0L
            // The ad JSON is built from the ad id, log extra, download URL and the page URL, which
            // is passed for two arguments.
            val adExtraData = UrlSchemeUtils.buildAdJson(appId, outer.appAd?.getAppLogExtra(), url!!, webView.getUrl(), webView.getUrl())
            val skipConfirm = outer.appAd?.bundleDisableDownloadDialog?.value == true
            // download without the confirm dialog when the ad asks for it or the url is empty
            val goDown = skipConfirm || TextUtils.isEmpty(url)

            // Positive ad ids take the ad paths; anything else falls back to the controller's
            // generic confirmDownload.
            if ((outer.appAd?.adId?.value ?: 0L) > 0L) {
                if (outer.appAd?.isFromAppAd() == true) {
                    if (goDown) {
                        startDownload(outer, adModelConfig, downloadModel)
                    } else {
                        // For app ads the user confirms in a dialog titled with the app name,
                        // unless goDown skips it.
                        val alertDialogBuilder = AlertDialog.Builder(context)
                            .setTitle(outer.downloadData.appName)
                        alertDialogBuilder.setMessage("确认要下载此应用吗？")
                        alertDialogBuilder.setPositiveButton("确认", ConfirmDownloadClickListener(this))
                        alertDialogBuilder.setNegativeButton(context.resources?.getString(R.string.label_cancel), CancelDownloadClickListener)
                        alertDialogBuilder.create().show()
                    }
                } else {
                    // Non-app ads build a web-ad download model from the request (URL, user agent,
                    // mime type) and the ad fields, then pass it to the cache with goDown.
                    val cache = DownloadNotifier.getInstance(context.applicationContext).getCache()
                    val adDownloadModel = AdActionCallback.buildWebAdDownloadModel(
                        outer.appAd?.creativeId?.value,
                        outer.appAd?.getAppLogExtra(),
                        outer.appAd?.getAppName(),
                        url,
                        userAgent,
                        mimetype,
                        adExtraData,
                        outer.appAd?.openUrl?.value,
                        outer.appAd?.getPackageName()
                    )
                    // The extra info carries the current page URL.
                    adDownloadModel.extraInfo = DownloadExtraInfo("", webView.getUrl(), "")
                    cache.download(
                        context, userAgent, goDown,
                        adDownloadModel,
                        null,
                        downloadModel,
                        installListener,
                        outer.statusBarContainer?.hashCode() ?: 0
                    )
                }
            } else {
                outer.confirmDownload(url, webView.getUrl(), webView.getUrl(), userAgent!!)
            }
        }
    }

    /**
     * Read on each access, so it always reflects the current webAdModel; non-AdExtraParams gives
     * null.
     */
    private val bridgeAd get() = webAdModel as? AdExtraParams

    /**
     * 是否需要显示底部下载条
     */
    fun shouldShowDownloadBar(): Boolean {
        // Every condition must hold: a non-null app ad with a download URL, a non-empty ad type
        // and the show-bar flag set, and no hideWebButton set to true. A null bridgeAd or null
        // hideWebButton still allows the bar, but an empty adType hides it.
        return (appAd != null && appAd.isFromAppAd() && appAd.getDownloadUrl().isNullOrEmpty().not()
                && appAd.adType?.value.isNullOrEmpty().not() && appAd.showDownloadStatusBar?.value == true
                && bridgeAd?.hideWebButton?.value != true)
    }
}
