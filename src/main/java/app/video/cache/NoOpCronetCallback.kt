/*
 * Gives each Cronet UrlRequest callback an empty body, covering redirect, response start, read,
 * success and failure, so a subclass overrides only the events it needs.
 */
package app.video.cache

import com.ttnet.org.chromium.net.CronetException
import com.ttnet.org.chromium.net.UrlRequest
import com.ttnet.org.chromium.net.UrlResponseInfo
import java.nio.ByteBuffer

open class NoOpCronetCallback: UrlRequest.Callback() {
    /**
     * Does not call followRedirect, so a subclass that needs redirects must handle them itself.
     */
    override fun onRedirectReceived(
        request: UrlRequest?,
        info: UrlResponseInfo?,
        newLocationUrl: String?
    ) {

    }

    override fun onResponseStarted(request: UrlRequest?, info: UrlResponseInfo?) {
    }

    override fun onReadCompleted(request: UrlRequest?, info: UrlResponseInfo?, buffer: ByteBuffer?) {
    }

    override fun onSucceeded(request: UrlRequest?, info: UrlResponseInfo?, text: String?) {
    }

    override fun onFailed(request: UrlRequest?, info: UrlResponseInfo?, e: CronetException?) {
    }
}
