/*
 * Declares the decoder operations a renderer uses, mirroring MediaCodec methods, so CodecProxy can
 * route them to whichever pooled decoder is current.
 */
package codec.pool

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Surface
import com.google.android.exoplayer2.decoder.CryptoInfo
import java.nio.ByteBuffer

interface MediaCodecApi {
  /**
   * Takes no timeout, so the implementation picks one; CodecProxy polls with zero.
   */
  fun dequeueInputBufferIndex(): Int

  fun queueInputBuffer(
    index: Int,
    offset: Int,
    size: Int,
    presentationTimeUs: Long,
    flags: Int
  )

  /**
   * Takes the player's CryptoInfo; CodecProxy unwraps its frameworkCryptoInfo.
   */
  fun queueSecureInputBuffer(
    index: Int,
    offset: Int,
    info: CryptoInfo,
    presentationTimeUs: Long,
    flags: Int
  )

  fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int

  fun getOutputFormat(): MediaFormat

  fun getInputBuffer(index: Int): ByteBuffer?

  fun getOutputBuffer(index: Int): ByteBuffer?

  fun setOnFrameRenderedListener(
    listener: MediaCodec.OnFrameRenderedListener,
    handler: Handler
  )

  fun releaseOutputBuffer(index: Int, render: Boolean)

  fun setParameters(params: Bundle)

  fun setOutputSurface(surface: Surface)

  fun setVideoScalingMode(mode: Int)

  fun releaseOutputBuffer(index: Int, renderTimestampNs: Long)

  fun flush()

  /**
   * In CodecProxy this may return the decoder to the pool rather than destroy it.
   */
  fun release()

  fun getMetrics(): PersistableBundle
}
