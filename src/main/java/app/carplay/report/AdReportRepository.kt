package app.carplay.report

import app.ad.report.model.AdReportData
import app.concurrent.AsyncTasks
import app.concurrent.AsyncTasks.uiThread
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Sends the report of an ad to the ad report server: the reason, the typed text and the ad's ids.
 * The answer "success" is a report taken, anything else an error with the server's message.
 */
internal class AdReportRepository private constructor(
    override val aid: String,
    private val creativeId: String,
    private val adId: String,
    private val groupId: String,
    private val logExtra: String?
) : ReportRepository {

    override fun submitReport(reasonTypeId: Int, otherText: String?, displayText: String?, dialog: (CarPlayCallbacks) -> Unit) {
        val callbacks = CarPlayCallbacks().also(dialog)
        callbacks.onSuccess?.invoke()
        val extra = JSONObject().put("creative_id", creativeId).put("ad_id", adId).put("log_extra", logExtra ?: "")
        val data = AdReportData(contentType = "ad", reportFrom = "aweme", reportTypeId = reasonTypeId.toString(),
            reportTypeName = displayText ?: "", aid = aid, text = otherText, groupId = groupId, itemId = aid, extra = extra.toString())
        AsyncTasks.doAsync(this, { holder, e -> holder.uiThread { callbacks.onError?.invoke(-1, e.message ?: "") } }) { holder ->
            val response = ReportApiHolder.adApi.submit("aweme", Gson().toJson(data)).get()
            holder.uiThread {
                if (response.status == "success") callbacks.onCancel?.invoke() else callbacks.onError?.invoke(-1, response.message ?: "")
            }
        }
    }

    class Builder {
        private var awemeId = ""
        private var creativeId = ""
        private var adId = ""
        private var groupId = ""
        private var logExtra: String? = null

        fun setAwemeId(awemeId: String) = apply { this.awemeId = awemeId }
        fun setCreativeId(creativeId: String) = apply { this.creativeId = creativeId }
        fun setAdId(adId: String) = apply { this.adId = adId }
        fun setGroupId(groupId: String) = apply { this.groupId = groupId }
        fun setLogExtra(logExtra: String?) = apply { this.logExtra = logExtra }
        fun build() = AdReportRepository(awemeId, creativeId, adId, groupId, logExtra)
    }
}
