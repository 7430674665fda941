package codec.pool

import d.k.a.a.q2.r
import player.codec.MediaCodecWrapper
import java.io.IOException

interface CodecPool {

  @Throws(IOException::class, IllegalAccessException::class)
  fun obtain(configure: r.a)

  // store复用
  fun store(codec: MediaCodecWrapper)

  fun release(codec: MediaCodecWrapper)

  fun releaseAll()

  fun getCurrent(): MediaCodecWrapper?

}
