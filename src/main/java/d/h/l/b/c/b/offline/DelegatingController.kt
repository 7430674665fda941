package d.h.l.b.c.b.offline

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.kit.context.ContextProviderFactory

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

  companion object {
    /**
     * A controller over the config's manager, made for the container's context, its cache
     * directory and its page url, with the config's switch, source check and interceptor; none
     * without a context.
     */
    fun create(providerFactory: ContextProviderFactory, config: WebOfflineCacheConfig): OfflineController? {
      val context = providerFactory.provideInstance(Context::class.java) ?: return null
      val url = providerFactory.provideInstance(Uri::class.java)?.toString() ?: ""
      val manager = config.offlineManagerCreator(context, context.cacheDir.path, url)
      manager.setOfflineEnabled(config.offlineEnable)
      manager.setSourceCheck(ConfigSourceCheck(config))
      manager.setInterceptor(ConfigInterceptor(config))
      return DelegatingController(manager)
    }
  }

}
