/*
 * The hot spot video response read through Gson. It holds the video list, the paging cursor,
 * has_more as an Int, the total count and log_pb data, on top of BaseResponse. Every field has a
 * default value.
 */
package app.hotspot

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

/**
 * 热点视频
 */
data class HotSpotVideoResponse(
    @SerializedName("aweme_list") val awemeList: List<Aweme>? = null,
    @SerializedName("cursor") val cursor: Int = 0,
    @SerializedName("has_more") val hasMore: Int = 0,
    @SerializedName("total") val totalCount: Int = 0,
    @SerializedName("log_pb") val logPbBean: LogPbBean? = null
) : BaseResponse() {

    /**
     * The text begins with GetHotSpotVideoResponse and leaves out the BaseResponse fields.
     */
    override fun toString(): String =
        "GetHotSpotVideoResponse(awemeList=$awemeList, cursor=$cursor, hasMore=$hasMore, totalCount=$totalCount, logPbBean=$logPbBean)"
}
