package rifle.ad.webinfo

import android.view.View
import android.webkit.WebView
import com.bytedance.ies.android.rifle.RifleWebImplProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.rifle.bridge.UrlSchemeUtils

class ImageLongClickListener : View.OnLongClickListener {
    companion object {
        @JvmField
        val instance = ImageLongClickListener()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onLongClick(view: View?): Boolean {
        // isSupported 为补丁标记, result 存储当前方法的返回值
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 1032)
        if ((patchRedirect.isSupported)) {
            return patchRedirect.result as Boolean
        }
        if (view !is WebView) {
            return false
        }
        // A missing hit test result means there is nothing to act on, so the press is not
        // consumed.
        val hitTestResult: WebView.HitTestResult = view.hitTestResult ?: return false
        if (view.settings == null) {
            return false
        }
        // Only plain images and images inside links qualify, and for both types extra holds the
        // image URL.
        if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            val extra = hitTestResult.extra
            val context = view.getContext()
            if (extra != null && context != null && UrlSchemeUtils.isHttpUrl(extra)) {
                val hook = RifleWebImplProvider.getDepend()
                // When getDepend returns null nothing is downloaded, but the press is still
                // reported as handled.
                hook?.also {
                    it.tryDownload(context, extra, "image/*")
                }
                return true
            }
        }
        return false
    }
}
