/*
 * Handles file downloads started from a web view: it installs a DownloadListener, asks the user to
 * confirm, requests storage permission and then logs an event and passes the file to
 * DownloadHolder. Control flows onDownloadStart → confirmDownload → (optional dialog click) →
 * requestStorageAndDownload → permission grant → startDownload. The nested listeners keep a
 * reference back to the controller and call its public methods, so the controller must outlive the
 * web view's listener. Every method first asks PatchProxy whether the call is handled elsewhere
 * and returns early if it is.
 */
package app.web.download

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.initializer.depend.business.AbsDownloadStatusBarProvider
import com.bytedance.ies.bullet.ui.common.view.SSWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.net.ToastUtils
import app.rifle.bridge.UrlSchemeUtils
import app.rifle.bridge.RifleLog
import app.depend.HostContextHolder
import permission.PermissionCallback
import permission.PermissionManager
import app.download.holder.DownloadHolder
import rifle.ad.webinfo.DownloadViewHandler
import app.ad.params.PluginFactory
import app.ui.dialog.ConfirmDialogBuilder
import app.downloader.network.HttpHeader
import org.json.JSONObject

/**
 * All three constructor arguments may be null; a missing context is replaced by the host
 * application context through availableContext, and a missing pluginFactory simply means the
 * confirmation dialog is always shown.
 */
open class DownloadController(private val context: Context?, private val pluginFactory: PluginFactory?, protected val statusBarProvider: AbsDownloadStatusBarProvider?) : DownloadViewHandler {

    fun getContext(): Context? = context

    override fun bindDownloadBar(containerView: View, webView: SSWebView?) {
        // If PatchProxy reports the call as supported, the whole body is skipped, including the
        // listener setup at the end.
        if (PatchProxy.proxy(arrayOf<Any?>(containerView, webView), this, changeQuickRedirect, false, 1580).isSupported) {
            return
        }
        try {
            // A container from the status bar provider takes priority; the layout's own
            // rifle_download_bar is only looked up when the provider gives none.
            var resId = statusBarProvider?.statusBarContainer
            if (resId == null) {
                resId = containerView.findViewById<View>(R.id.rifle_download_bar) as ViewGroup?
            }
            // 8 is View.GONE, so the bar is hidden and takes no layout space.
            resId?.visibility = 8
            // The debug tag inside the bar is hidden only when the host reports a debuggable
            // build.
            if (HostContextHolder.hostContextDepend?.isDebuggable() == true) {
                ToastUtils.setVisibility(resId?.findViewById<View>(R.id.rifle_debug_tag), 8)
            }
        } catch (th: Throwable) {
            // Lookup or cast failures are logged and swallowed so that the listener below is still
            // installed.
            RifleLog.error(TAG, "set download view failed", th)
        }
        // Runs whether or not hiding the bar succeeded.
        setDownloadListener(webView)
    }

    override fun clearDownloadListener(containerView: View, webView: SSWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(containerView, webView), this, changeQuickRedirect, false, 1579).isSupported) {
            return
        }
        // Passing null detaches the listener, so later download requests from this web view are no
        // longer intercepted.
        webView?.setDownloadListener(null as DownloadListener?)
    }

    override fun setDownloadListener(webView: SSWebView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(webView), this, changeQuickRedirect, false, 1584).isSupported) {
            return
        }
        // A new listener object is created on each call and replaces any earlier one on the same
        // web view.
        webView?.setDownloadListener(DownloadListenerImpl(webView, this))
    }

    class DownloadListenerImpl(private val webView: SSWebView, private val controller: DownloadController) : DownloadListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String?, mimeType: String?, contentLength: Long) {
            if (PatchProxy.proxy(arrayOf<Any?>(url, userAgent, contentDisposition, mimeType, contentLength), this, changeQuickRedirect, false, 1574).isSupported) {
                return
            }
            // The page URL serves as both pageUrl and referer; contentDisposition, mimeType and
            // contentLength are not used.
            controller.confirmDownload(url, webView.url, webView.url, userAgent)
        }
    }

    class DownloadDialogClickListener(
        private val context: Context,
        private val controller: DownloadController,
        private val downloadUrl: String,
        private val pageUrl: String?,
        private val referer: String?,
        private val userAgent: String?
    ) : DialogInterface.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


        override fun onClick(dialogInterface: DialogInterface?, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 1577).isSupported) {
                return
            }
            // Runs for the button this listener is attached to; the dialog's own context is passed
            // on, not availableContext.
            controller.requestStorageAndDownload(context, downloadUrl, pageUrl, referer, userAgent)
        }
    }


    fun requestStorageAndDownload(context: Context?, downloadUrl: String, pageUrl: String?, referer: String?, userAgent: String?) {
        // Nothing happens unless the context is an Activity, because the permission request needs
        // one; an application context therefore ends the flow silently.
        if (PatchProxy.proxy(arrayOf<Any?>(context, downloadUrl, pageUrl, referer, userAgent), this, changeQuickRedirect, false, 1582).isSupported || context !is Activity) {
            return
        }
        // The download starts only from onPermissionsGranted, so it happens asynchronously after
        // the user answers.
        PermissionManager.requestPermissions(context, object : PermissionCallback {
            override fun onPermissionsGranted() {
                startDownload(downloadUrl, pageUrl, referer, userAgent)
            }

            override fun onPermissionsDenied(unGrantedPermissions: Array<out String>) {
                // Nothing is done when storage access is refused.
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    // Reports the download event, then hands the file over to the downloader.
    private fun startDownload(downloadUrl: String, pageUrl: String?, referer: String?, userAgent: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadUrl, pageUrl, referer, userAgent), this, changeQuickRedirect, false, 1583).isSupported) {
            return
        }
        // Builds the analytics payload from the URLs; its label and ext_json fields feed the event
        // below.
        val eventJson = UrlSchemeUtils.buildAdJson(0L, null, downloadUrl, pageUrl, referer)
        val uri = Uri.parse(downloadUrl)
        // For a URL path of /files/app.apk this gives app.apk, which becomes the saved file name;
        // with no last segment the method neither logs nor downloads.
        val name = uri.lastPathSegment
        if (!TextUtils.isEmpty(name)) {
            try {
                val appLogDepend = HostContextHolder.appLogDepend
                // The event is sent only when a log dependency exists, the label is non-empty and
                // a context is available; any exception is caught so the download still proceeds.
                if (appLogDepend != null) {
                    val label: String = eventJson.optString("label")
                    val extJson: JSONObject = eventJson.optJSONObject("ext_json")
                    if (!TextUtils.isEmpty(label)) {
                        val appContext = availableContext
                        if (appContext != null) {
                            appLogDepend.onEventV1(appContext, "app_download", "wap_stat", label, "0", 0L, extJson)
                        }
                    }
                }
            } catch (th: Throwable) {
                RifleLog.error(TAG, "download event failed", th)
            }
            val appContext = availableContext
            if (appContext != null) {
                // The caller's user agent is passed as the only request header.
                DownloadHolder.download(appContext, downloadUrl, name, arrayListOf(HttpHeader("User-Agent", userAgent)))
            }
        }
    }

    val availableContext: Context?
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 1578)
            if (result.isSupported) {
                return result.result as Context?
            }
            // The constructor context wins; otherwise the host's application context is used, and
            // null is returned when neither exists.
            return context ?: HostContextHolder.hostContextDepend?.applicationContext
        }

    fun confirmDownload(downloadUrl: String, pageUrl: String?, referer: String?, userAgent: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadUrl, pageUrl, referer, userAgent), this, changeQuickRedirect, false, 1585).isSupported) {
            return
        }
        val context = availableContext
        if (context != null) {
            // A true flag, or an empty URL, skips the dialog and goes straight to the permission
            // request.
            val value = pluginFactory?.bundleDisableDownloadDialog?.value as Boolean?
            if (value == true || TextUtils.isEmpty(downloadUrl)) {
                requestStorageAndDownload(context, downloadUrl, pageUrl, referer, userAgent)
                return
            }
            val builder = ConfirmDialogBuilder(context)
            builder.params.title = downloadUrl
            // The URL is shown as the title; Cancel has no listener and just dismisses, while
            // Confirm resumes the flow through DownloadDialogClickListener.
            builder.setMessage(R.string.rifle_file_download_confirm).setNegativeButton(R.string.label_cancel, null).setPositiveButton(R.string.label_confirm, DownloadDialogClickListener(context, this, downloadUrl, pageUrl, referer, userAgent)).show()
        }
    }

    companion object {
        private val TAG: String = javaClass.simpleName

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
