package app.bridge.provider

import app.ad.params.bundle.AdExtraParams
import app.ad.params.bundle.AdViewModel
import app.download.event.DownloadEventModel
import app.download.info.DownloadExtraInfo
import app.download.model.AdModelConfig
import app.download.model.DownloadModel
import org.json.JSONObject

/**
 * The data of one ad's download action, and what is told of its progress.
 */
open class AdActionCallback {
    var downloadUrl: String = ""
    var creativeIdLong: Long = 0L
    var appName: String? = null
    var packageName: String? = null

    /** The click tag of the ad's download events. */
    var appAdEvent: String? = null

    /** Takes the download data from the page's ad. */
    fun initByAppAd(bridgeAd: AdExtraParams?, appAd: AdViewModel?) {
        downloadUrl = appAd?.getDownloadUrl().orEmpty()
        creativeIdLong = appAd?.creativeId?.value?.toLongOrNull() ?: 0L
        appName = appAd?.getAppName()
        packageName = appAd?.getPackageName()
        appAdEvent = appAd?.appAdEvent?.value
    }

    companion object {
        @JvmStatic
        fun buildDownloadModel(data: AdActionCallback): DownloadModel = DownloadModel()

        @JvmStatic
        fun buildDetailAdModelConfig(clickTag: String?): AdModelConfig = AdModelConfig(clickTag)

        @JvmStatic
        fun buildLandingAdModelConfig(data: AdActionCallback): AdModelConfig = AdModelConfig("landing_ad")

        @JvmStatic
        fun buildAdDownloadModel(data: AdActionCallback): DownloadEventModel =
            DownloadEventModel(data.downloadUrl, data.appName, data.packageName)

        /** A page's download of a web ad; its ad id is the one of the ad json. */
        @JvmStatic
        fun buildWebAdDownloadModel(creativeId: String?, logExtra: String?, appName: String?, url: String?, userAgent: String?,
                                    mimeType: String?, adExtraData: JSONObject?, openUrl: String?, packageName: String?): DownloadEventModel =
            DownloadEventModel(url, appName, packageName).apply { id = adExtraData?.optJSONObject("ext_json")?.optLong("ad_id") ?: 0L }
    }
}
