package app.download

import android.app.Activity
import android.content.Context
import org.json.JSONObject

/**
 * The downloads of one web container: follows the page's activity being shown and hidden, and
 * reports each change to its listener.
 */
class AppDownloadManager private constructor(
    @JvmField val context: Context?,
    private val listener: DownloadListener2
) {
    /**
     * True while the page's activity is in front.
     */
    var isResumed = false
        private set

    fun onResume() {
        isResumed = true
        listener.onDownloadEvent("download_manager_resume", JSONObject())
    }

    fun onPause() {
        isResumed = false
        listener.onDownloadEvent("download_manager_pause", JSONObject())
    }

    fun onStop(activity: Activity) {
        isResumed = false
        listener.onDownloadEvent("download_manager_stop", JSONObject().put("finishing", activity.isFinishing))
    }

    companion object {
        @JvmStatic
        fun create(context: Context?, listener: DownloadListener2): AppDownloadManager =
            AppDownloadManager(context?.applicationContext ?: context, listener)
    }
}
