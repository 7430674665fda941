/*
 * Pairs a platform MediaCodec with its VideoCodecInfo as one value.
 */
package player.codec

import android.media.MediaCodec
import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo

data class MediaCodecWrapper constructor(
    val videoCodecInfo: VideoCodecInfo,
    val mediaCodec: MediaCodec
)
