/*
 * Cronet callback that acts only when a redirect arrives. It switches to the UI thread through the
 * weak receiver holder and passes the redirect target to onSuccess after VideoUrlProvider.buildUrl
 * adds the common parameters. If the redirect carries no URL, it calls onError instead, and every
 * other callback keeps NoOpCronetCallback's behaviour.
 */
package app.flow.reducer

import app.concurrent.AsyncTasks
import app.concurrent.WeakHolder
import app.video.cache.NoOpCronetCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ttnet.org.chromium.net.UrlRequest
import com.ttnet.org.chromium.net.UrlResponseInfo

class RedirectCallback(
    private val receiver: WeakHolder<VideoUrlProvider>,
    private val onSuccess: (String) -> Unit,
    private val onError: () -> Unit
) : NoOpCronetCallback() {

    override fun onRedirectReceived(request: UrlRequest?, info: UrlResponseInfo?, url: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(request, info, url), this, changeQuickRedirect, false, 18286).isSupported) {
            return
        }
        AsyncTasks.uiThread(receiver) {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 18285).isSupported) {
                return@uiThread
            }
            url?.let { s ->
                onSuccess(VideoUrlProvider.buildUrl(s))
            } ?: onError()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
