package app.ad.report.model

import com.google.gson.annotations.SerializedName

/**
 * 提交举报响应
 */
data class AdReportSubmitResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("msg") var message: String? = null
)
