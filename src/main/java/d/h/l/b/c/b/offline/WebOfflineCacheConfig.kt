package d.h.l.b.c.b.offline

import android.content.Context
import android.webkit.WebResourceResponse

/**
 * Configure the offline cache.
 */
data class WebOfflineCacheConfig(
        val offlineEnable: Boolean,
        val offlineSourceCheck: (String) -> Boolean,
        val urlInterceptor: (String) -> WebResourceResponse?,
        val offlineManagerCreator: (Context,String,String) -> OfflineManager
)
