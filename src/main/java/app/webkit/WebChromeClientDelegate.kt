package app.webkit

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.kit.api.FileChooserParams
import app.kit.api.KitContainerApi
import app.kit.api.PermissionRequest2

/**
 * The web kit's chrome client events of a page, each with the page it came from; by default each
 * is left to the WebView's own handling (false, null, nothing done).
 */
abstract class WebChromeClientDelegate {
    open fun onJsAlert(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean = false

    open fun onJsConfirm(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean = false

    open fun onJsPrompt(kitContainerApi: KitContainerApi, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean = false

    open fun onJsBeforeUnload(kitContainerApi: KitContainerApi, url: String?, message: String?, result: JsResult?): Boolean = false

    open fun onProgressChanged(kitContainerApi: KitContainerApi, newProgress: Int) {}

    open fun onReceivedTitle(kitContainerApi: KitContainerApi, title: String?) {}

    open fun onReceivedError(kitContainerApi: KitContainerApi, url: String?, errorCode: Int, description: String?) {}

    open fun onPageFinished(kitContainerApi: KitContainerApi) {}

    open fun onShowCustomView(kitContainerApi: KitContainerApi, view: View?, callback: WebChromeClient.CustomViewCallback?) {}

    open fun onShowCustomViewWithOrientation(kitContainerApi: KitContainerApi, view: View?, orientation: Int, callback: WebChromeClient.CustomViewCallback?) {}

    open fun onHideCustomView(kitContainerApi: KitContainerApi) {}

    open fun onGeolocationPermissionsShowPrompt(kitContainerApi: KitContainerApi, origin: String?, callback: GeolocationPermissions.Callback?) {}

    open fun onGeolocationPermissionsHidePrompt(kitContainerApi: KitContainerApi) {}

    open fun onPermissionRequest(kitContainerApi: KitContainerApi, request: PermissionRequest2?) {}

    open fun onShowFileChooser(kitContainerApi: KitContainerApi, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean = false

    open fun openFileChooser(uploadMsg: ValueCallback<Uri>) {}

    open fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {}

    open fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {}

    open fun onConsoleMessage(kitContainerApi: KitContainerApi, consoleMessage: String?, lineNumber: Int, sourceID: String?) {}

    open fun getDefaultVideoPoster(): Bitmap? = null

    open fun getVideoLoadingProgressView(kitContainerApi: KitContainerApi): View? = null
}
