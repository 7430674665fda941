/*
 * Holds one response page with mix infos, a paging cursor, has_more as an integer flag and log_pb.
 * The declared Kotlin defaults are null or zero.
 */
package app.mix.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

data class MediaMixList(

    @SerializedName("mix_infos")
    val mixInfos: List<MixInfo>? = null,

    @SerializedName("cursor")
    val cursor: Long = 0L,

    @SerializedName("has_more")
    val hasMore: Int = 0,

    @SerializedName("log_pb")
    val logPb: LogPbBean? = null

) : BaseResponse()
