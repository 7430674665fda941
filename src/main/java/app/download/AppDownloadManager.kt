package app.download

import android.app.Activity
import android.content.Context

/**
 * The downloads of one web container: follows whether the page's activity is in front, and
 * reports the downloads' events to its listener.
 */
class AppDownloadManager private constructor(
    @JvmField val context: Context?,
    @JvmField val listener: DownloadListener2
) {
    /**
     * True while the page's activity is in front.
     */
    var isResumed = false
        private set

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun onStop(activity: Activity) {
        isResumed = false
    }

    companion object {
        @JvmStatic
        fun create(context: Context?, listener: DownloadListener2): AppDownloadManager =
            AppDownloadManager(context?.applicationContext ?: context, listener)
    }
}
