/*
 * Holds a page of hotspot Aweme items with status, paging flag and log data.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
class HotspotResponse {
    @SerializedName("status_code")
    val statusCode: Int = 0

    @SerializedName("aweme_list")
    var awemeList: MutableList<Aweme> = ArrayList()
        set(value) {
            field = value
        }

    /**
     * Defaults to 0, unlike ChannelResponse, so a missing key reads as no more pages.
     */
    @SerializedName("has_more")
    var hasMore: Int = 0

    @SerializedName("log_pb")
    val logPb: LogPbBean? = null
}
