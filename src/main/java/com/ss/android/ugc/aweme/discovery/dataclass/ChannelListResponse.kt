/*
 * Holds the parsed channel list with status fields and a top age description.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ChannelListResponse {
    @SerializedName("status_code")
    val statusCode = 0

    @SerializedName("status_msg")
    val statusMsg: String? = null

    @SerializedName("channel_list")
    val channelList = mutableListOf<Channel>()

    /**
     * Defaults to an empty string rather than null, so an absent key leaves a non-null value.
     */
    @SerializedName("age_desc_top")
    val ageDescTop: String = ""
}
