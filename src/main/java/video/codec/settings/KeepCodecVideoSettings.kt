/*
 * Settings record mapped by Gson from snake_case keys; KeepCodecVideoConfig turns the nullable
 * lists into empty collections.
 */
package video.codec.settings

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo

data class KeepCodecVideoSettings(
    @SerializedName("codec_list")
    val codecList: List<VideoCodecInfo>? = emptyList<VideoCodecInfo>(),
    @SerializedName("black_list")
    val blackList: List<String>? = emptyList<String>(),
    @SerializedName("timeout_check")
    val timeoutCheck: TimeoutCheck = TimeoutCheck()
)
