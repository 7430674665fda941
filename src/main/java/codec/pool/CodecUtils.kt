/*
 * Holds two pooling checks. One detects a reused decoder that stops producing output. The other
 * decides whether a decoder may return to the pool.
 */
package codec.pool

import android.media.MediaCodec
import com.bytedance.common.utility.Logger
import monitor.crash.CrashReporter
import player.codec.MediaCodecWrapper
import video.codec.settings.CodecFlags
import video.codec.settings.KeepCodecVideoConfig
import app.video.error.PlayerRuntimeException
import video.player.report.PlayInfoRecorder

object CodecUtils {

  // 连续dequeue超时次数超过阈值时，拉黑该codec并抛出异常
  fun dealMediaCodecTimeout(name: String?, index: Int) {
    if (KeepCodecVideoConfig.enableTimeoutCheck) {
      if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
        // Counts consecutive INFO_TRY_AGAIN_LATER results; any other index resets it. With a
        // threshold of 3, the fourth empty poll in a row enters the block below.
        CodecFlags.counter++
      } else {
        CodecFlags.counter = 0
      }

      // With a null name the counter keeps growing but nothing is thrown.
      if (CodecFlags.counter > KeepCodecVideoConfig.timeoutThreshold
        && index == MediaCodec.INFO_TRY_AGAIN_LATER
        && name != null
      ) {
        CodecFlags.counter = 0
        Logger.d("Codec-Utils", "deal with dequeueOutputBuffer timeout")
        // Blacklisting by decoder name makes canStoreMediaCodec refuse this decoder afterwards.
        KeepCodecVideoConfig.blackList.add(name)
        PlayInfoRecorder.recorder.recordBadCodec(name)
        CrashReporter.report("codec timeout, codec $name", mapOf("codec" to name))
        CodecFlags.initialized = true
        throw PlayerRuntimeException("dequeue out put buffer timeout !!")
      }
    }
  }

  // 不在黑名单且属于可保活的codec才能放回池子
  fun canStoreMediaCodec(codecWrapper: MediaCodecWrapper): Boolean {
    if (KeepCodecVideoConfig.blackList.contains(codecWrapper.mediaCodec.name)) {
      Logger.d("Codec-Utils", "release codec, because ${codecWrapper.mediaCodec.name} in black list")
      return false
    }
    // Matches the wrapper's VideoCodecInfo against the configured keep-alive list.
    return KeepCodecVideoConfig.codecList.contains(codecWrapper.videoCodecInfo)
  }
}
