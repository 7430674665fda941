/*
 * Wraps an optional delegate chrome client for a web container, forwarding each callback to it
 * and, for a few, also changing the container's own views. The Boolean callbacks return the
 * delegate's answer, or false when no delegate is set. Title changes may update the title bar
 * text. Showing a custom view adds it to the container layout and hides the title bar. Hiding it
 * removes that view and restores a title bar chosen from the container's web params, with
 * customView carrying the view from the show call to the hide call.
 */
package app.rifle.container

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.kit.api.FileChooserParams
import app.kit.api.KitContainerApi
import app.kit.api.PermissionRequest2
import app.webkit.WebChromeClientDelegate
import app.net.ToastUtils
import com.bytedance.ies.android.rifle.impl.core.R

class ContainerChromeClient(
    @JvmField val container: CommonRootContainer,
    @JvmField val delegate: WebChromeClientDelegate?
) : WebChromeClientDelegate() {

    /**
     * Set by onShowCustomView and read by onHideCustomView to remove that same view; null when no
     * custom view is attached.
     */
    @JvmField
    var customView: View? = null

    override fun onJsAlert(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean {
        return delegate?.onJsAlert(kitContainerApi, url, message, result) ?: false
    }

    override fun onShowCustomViewWithOrientation(kitContainerApi: KitContainerApi, view: View?, orientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        delegate?.onShowCustomViewWithOrientation(kitContainerApi, view, orientation, callback)
    }

    override fun onProgressChanged(kitContainerApi: KitContainerApi, newProgress: Int) {
        delegate?.onProgressChanged(kitContainerApi, newProgress)
    }

    override fun onGeolocationPermissionsShowPrompt(kitContainerApi: KitContainerApi, origin: String?, callback: GeolocationPermissions.Callback?) {
        delegate?.onGeolocationPermissionsShowPrompt(kitContainerApi, origin, callback)
    }

    override fun onReceivedTitle(kitContainerApi: KitContainerApi, title: String?) {
        // The delegate is told first, so it sees every title, including the address-like ones
        // filtered out below.
        delegate?.onReceivedTitle(kitContainerApi, title)

        // Titles that are page addresses are not shown in the title bar
        val titleText = title?.toString() ?: ""
        if (titleText.startsWith("http")
            || titleText.startsWith("https")
            || titleText.startsWith("about:")
        ) return

        // A null params object or value counts as not opted in, so only an explicit true lets a
        // non-empty title replace the title bar text.
        val useWebTitle = container.commonBizWebParams?.useWebTitle?.value
        if (useWebTitle == true && !TextUtils.isEmpty(title)) {
            container.titleBar.titleBar.titleView?.text = title
        }
    }

    override fun onJsConfirm(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean {
        return delegate?.onJsConfirm(kitContainerApi, url, message, result) ?: false
    }

    override fun onJsPrompt(kitContainerApi: KitContainerApi, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        return delegate?.onJsPrompt(kitContainerApi, url, message, defaultValue, result) ?: false
    }

    override fun onShowCustomView(kitContainerApi: KitContainerApi, view: View?, callback: WebChromeClient.CustomViewCallback?) {
        delegate?.onShowCustomView(kitContainerApi, view, callback)
        // Kept before adding so onHideCustomView can later remove exactly this view.
        customView = view
        container.rootView?.findViewById<ViewGroup>(R.id.rifle_container_layout)?.addView(customView)
        // The title bar and divider stay hidden while the custom view covers the layout.
        container.hideTitleBarRootAndDivider()
    }

    override fun onPermissionRequest(kitContainerApi: KitContainerApi, request: PermissionRequest2?) {
        delegate?.onPermissionRequest(kitContainerApi, request)
    }

    override fun onHideCustomView(kitContainerApi: KitContainerApi) {
        delegate?.onHideCustomView(kitContainerApi)
        // Must run before customView is cleared on the next line, or the added view would no
        // longer be reachable for removal.
        container.rootView?.findViewById<ViewGroup>(R.id.rifle_container_layout)?.removeView(customView)
        customView = null
        // Restore the title bar that was hidden while the custom view was shown
        if (container.commonBizWebParams?.transStatusBar?.value != true) {
            container.applyNormalTitleBar()
        } else if (container.commonBizWebParams?.titleBarStyle?.value == "1") {
            container.applyImmersiveTitleBar()
        } else if (container.commonBizWebParams?.hideNavBar?.value != true) {
            ToastUtils.setVisibility(container.titleBar.titleBar.titleBarRoot, View.VISIBLE)
            ToastUtils.setVisibility(container.navBarDivider, View.VISIBLE)
        }
    }

    override fun onShowFileChooser(kitContainerApi: KitContainerApi, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
        return delegate?.onShowFileChooser(kitContainerApi, callback, params) ?: false
    }

    override fun onJsBeforeUnload(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean {
        return delegate?.onJsBeforeUnload(kitContainerApi, url, message, result) ?: false
    }

    override fun onReceivedError(kitContainerApi: KitContainerApi, url: String?, errorCode: Int, description: String?) {
        delegate?.onReceivedError(kitContainerApi, url, errorCode, description)
    }

    override fun onPageFinished(kitContainerApi: KitContainerApi) {
        delegate?.onPageFinished(kitContainerApi)
    }
}
