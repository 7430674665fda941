package d.h.l.b.c.b.offline

import android.webkit.WebResourceResponse
import android.webkit.WebView

/**
 * Offline controller that delegates every call to the given [OfflineManager].
 */
internal class DelegatingController(private val offlineManager: OfflineManager): OfflineController {


  /**
   * Setters forward without the lock and may run concurrently with intercepts.
   */
  override fun setInterceptor( interceptor: OfflineInterceptor ) {
    offlineManager.setInterceptor(interceptor)
  }

  override fun setOfflineEnabled( enable: Boolean ) {
    offlineManager.setOfflineEnabled(enable)
  }

  override fun setSourceCheck( offlineSourceCheck: OfflineSourceCheck ) {
    offlineManager.setSourceCheck(offlineSourceCheck)
  }

  /**
   * Clear and intercept share this instance's lock, so a clear never runs during an intercept on
   * the same controller.
   */
  @Synchronized
  override fun clear() {
    offlineManager.clear()
  }

  @Synchronized
  override fun shouldInterceptRequest( view: WebView?, url: String ): WebResourceResponse? {
   return  offlineManager.shouldInterceptRequest(view, url)
  }

  companion object

}
