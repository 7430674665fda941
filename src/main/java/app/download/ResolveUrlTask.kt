/*
 * Resolves the download URL's redirects on whatever thread runs this task. It then hands the
 * resolved URL (null on failure) and the original request data to the owner's handleDownload on
 * the main thread.
 */
package app.download

import android.content.Context
import app.bridge.provider.AdActionCallback
import app.host.thread.MainThreadExecutor
import app.util.ad.model.AdDownloadModel
import app.util.ad.model.AdModelConfig
import org.json.JSONObject

internal open class ResolveUrlTask(
    @JvmField val owner: DownloadHandler,
    @JvmField val downloadUrl: String,
    @JvmField val context: Context?,
    @JvmField val adModel: AdDownloadModel?,
    @JvmField val adConfig: AdModelConfig?,
    @JvmField val extraJson: JSONObject?,
    @JvmField val listener: AdActionCallback?
) : Runnable {

    override fun run() {
        val url = InstallStatusHelper.getRealUrl(downloadUrl)

        // Posting back keeps handleDownload on the main thread, away from the worker thread that
        // made the blocking network calls.
        MainThreadExecutor.get().post {
            owner.handleDownload(
                context,
                adModel,
                adConfig,
                extraJson,
                listener,
                url
            )
        }
    }
}
