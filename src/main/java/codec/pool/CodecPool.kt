/*
 * Contract for a decoder pool: obtain a decoder for a configuration, track the current one, then
 * store it for reuse or release it.
 */
package codec.pool

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import player.codec.MediaCodecWrapper
import java.io.IOException

interface CodecPool {

  @Throws(IOException::class, IllegalAccessException::class)
  fun obtain(configure: MediaCodecAdapter.Configuration)

  // store复用
  fun store(codec: MediaCodecWrapper)

  fun release(codec: MediaCodecWrapper)

  fun releaseAll()

  fun getCurrent(): MediaCodecWrapper?

}
