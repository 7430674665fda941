/*
 * Holds a page of Aweme items with status, paging flag and log data.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean

@Keep
class ChannelResponse {

    @SerializedName("status_code")
    val statusCode = 0

    @SerializedName("aweme_list")
    var awemeList: MutableList<Aweme> = ArrayList()
        set(value) {
            // The setter lets the whole list be replaced after parsing.
            field = value
        }

    /**
     * Defaults to 1, so a response without this key reads as having more pages.
     */
    @SerializedName("has_more")
    var hasMore = 1

    @SerializedName("log_pb")
    val logPb: LogPbBean? = null
}
