package app.ad.report.model

import com.google.gson.annotations.SerializedName

/**
 * 提交举报响应
 */
data class ReportSubmitResponse(
    @SerializedName("status_code") val statusCode: Int = -1,
    @SerializedName("status_message") val message: String = ""
)
