/*
 * Provides two ReportDataSource instances with a title and a list of report reasons. One has a
 * fixed list of content reasons with numeric codes. The other fetches ad report reasons from the
 * server. Both build their items anew on every read.
 */
package app.carplay.report

import app.ad.report.model.ReportOption
import app.api.exception.server.ApiException

object ReportOptions {


    @JvmField
    val reportOptions: ReportDataSource = ReportOptionsProvider()

    @JvmField
    val adReportOptions: ReportDataSource = AdReportOptionsProvider()

    private class ReportOptionsProvider:ReportDataSource {
        override val title: String get() = "举报"
        // A new list is built on each read; two entries pass -1 and false instead of a reason
        // code.
        override val items: List<ReportOption> get() = listOf(
            ReportOption("色情低俗", 101),
            ReportOption("政治敏感", 102),
            ReportOption("违法犯罪", 103),
            ReportOption("垃圾广告、售卖假货等", 107),
            ReportOption("造谣传谣、涉嫌欺诈", 104),
            ReportOption("侮辱谩骂", 105),
            ReportOption("非原创内容", -1, false),
            ReportOption("侵犯权益", -1, false),
            ReportOption("未成年人不当行为", 114),
            ReportOption("内容不适合未成年人观看", 115),
            ReportOption("引人不适", 109),
            ReportOption("疑似自我伤害", 112),
            ReportOption("诱导点赞、关注、分享", 108),
            ReportOption("其他", 111)
        )
    }

    private class AdReportOptionsProvider:ReportDataSource {
        override val title: String get() = "广告举报"
        // Blocks until the server has returned the reasons; an empty answer counts as an error.
        override val items: List<ReportOption> get() {
            // Runs on the calling thread, so reading items from the main thread would stall it.
            val response = ReportApiHolder.adApi.getReportOption("aweme", 0).get()
            if (response.data.isNullOrEmpty()) {
                // The response's status code becomes the exception's code when data is null or
                // empty.
                throw ApiException(response.status_code)
            }
            return response.data
        }

    }
}
