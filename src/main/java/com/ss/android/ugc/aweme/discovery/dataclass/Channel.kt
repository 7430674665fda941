/*
 * Names one channel by id and name; both stay null when their JSON keys are missing.
 */
package com.ss.android.ugc.aweme.discovery.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class Channel : Serializable {
    @SerializedName("channel_id")
    var channelId: String? = null

    @SerializedName("channel_name")
    var channelName: String? = null
}
