/*
 * Event data: optional Aweme, a required from value, and enterFrom and page strings defaulting to
 * empty.
 */
package app.carplay.report

import com.ss.android.ugc.aweme.feed.model.Aweme

data class CarPlayReportEvent @JvmOverloads constructor(
    val aweme: Aweme? = null,
    val from:Int,
    val enterFrom: String = "",
    val page: String= ""
)
