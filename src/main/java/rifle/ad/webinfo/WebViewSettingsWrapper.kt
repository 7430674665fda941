package rifle.ad.webinfo

import android.content.Context
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.depend.HostContextHolder

/**
 * A page's WebView settings: script, zoom, file access, long press, user agent, debugging, mixed
 * content, third-party cookies, hardware acceleration and media playback.
 */
class WebViewSettingsWrapper private constructor() {
    var hardwareAccelerationEnabled = true
    var longClickEnabled = true
    var mediaPlaybackRequiresUserGesture = true

    fun applyTo(view: WebView) {
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.allowFileAccess = false
        settings.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val appName = HostContextHolder.hostContextDepend?.appName
        if (!appName.isNullOrEmpty() && settings.userAgentString?.contains(appName) != true) {
            settings.userAgentString = "${settings.userAgentString} $appName"
        }
        WebView.setWebContentsDebuggingEnabled(HostContextHolder.hostContextDepend?.isDebuggable == true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        view.isLongClickable = longClickEnabled
        if (!longClickEnabled) {
            view.setOnLongClickListener { true }
        }
        if (!hardwareAccelerationEnabled) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    companion object {
        fun create(context: Context): WebViewSettingsWrapper = WebViewSettingsWrapper()
    }
}
