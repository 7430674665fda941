/*
 * Builds the JSON parameters for a report request from the group, author, entry and page values,
 * then lets TeenModeReporter add its own parameter.
 */
package app.carplay.report

import app.teen.mode.util.TeenModeReporter
import org.json.JSONObject

object ReportParamsBuilder {

    /**
     * 构建举报接口参数
     */
    fun buildReportParams(
        groupId: String?, authorId: String?, enterFrom: String?, page: String?,
    ): JSONObject {
        val params = JSONObject()
        try {
            params.put("enter_from", enterFrom)
            params.put("page", page)
            params.put("group_id", groupId)
            params.put("author_id", authorId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TeenModeReporter.addTeenModeParam(params)
        return params
    }
}
