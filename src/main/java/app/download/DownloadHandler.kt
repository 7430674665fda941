package app.download

import android.content.Context
import app.bridge.provider.AdActionCallback
import app.util.ad.model.AdDownloadModel
import app.util.ad.model.AdModelConfig
import org.json.JSONObject

/**
 * Starts an ad download once its url has been resolved.
 */
interface DownloadHandler {
    fun handleDownload(
        context: Context?,
        adModel: AdDownloadModel?,
        adConfig: AdModelConfig?,
        extraJson: JSONObject?,
        listener: AdActionCallback?,
        url: String?
    )
}
