/*
 * Holds one report reason: its display text and numeric reason id.
 */
package app.ad.report.model

import com.google.gson.annotations.SerializedName

/**
 * The availability flag carries no JSON name annotation.
 */
data class ReportOption(
    @SerializedName("text") val text: String = "",
    @SerializedName("reason_type_id") val id: Int = -1,
    val isReportChannelAvailable: Boolean = true
)
