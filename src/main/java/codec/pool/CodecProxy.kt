/*
 * Exposes MediaCodec-style calls that act on the pool's current decoder, so the renderer holds one
 * object while the decoder behind it is reused or replaced. Each call first checks that a current
 * decoder exists, then forwards to it. Reading output also counts timeouts on reused decoders.
 * release chooses between pooling the decoder, releasing it, or emptying the whole pool.
 */
package codec.pool

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Surface
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.decoder.CryptoInfo
import player.codec.MediaCodecWrapper
import video.codec.settings.CodecFlags
import java.nio.ByteBuffer

object CodecProxy : MediaCodecApi {

  /**
   * Lazily yields the CodecPoolImpl singleton; getPool is its only reader.
   */
  private val poolLazy = lazy { CodecPoolImpl }

  override fun queueSecureInputBuffer(
    index: Int,
    offset: Int,
    info: CryptoInfo,
    presentationTimeUs: Long,
    flags: Int
  ) {
    requireCodec()
    // Passes the framework CryptoInfo held by the player's CryptoInfo.
    getCodec()!!.queueSecureInputBuffer(index, offset, info.frameworkCryptoInfo, presentationTimeUs, flags)
  }

  override fun getOutputFormat(): MediaFormat {
    requireCodec()
    return getCodec()!!.outputFormat
  }

  override fun setParameters(params: Bundle) {
    requireCodec()
    getCodec()!!.setParameters(params)
  }

  override fun releaseOutputBuffer(index: Int, renderTimestampNs: Long) {
    requireCodec()
    getCodec()!!.releaseOutputBuffer(index, renderTimestampNs)
  }

  override fun dequeueInputBufferIndex(): Int {
    requireCodec()
    return getCodec()!!.dequeueInputBuffer(0L)
  }

  override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
    requireCodec()

    // A zero timeout returns INFO_TRY_AGAIN_LATER at once when no output is ready, which is what
    // the timeout counter counts.
    val index = getCodec()!!.dequeueOutputBuffer(bufferInfo, 0L)

    val isReuse = getCurrentWrapper()?.videoCodecInfo?.isReuse ?: false

    // 复用的codec才需要检测dequeue超时
    if (isReuse) {
      // May throw PlayerRuntimeException after too many consecutive empty polls, also setting
      // CodecFlags.initialized.
      CodecUtils.dealMediaCodecTimeout(getCodec()?.name, index)
    }

    return index
  }

  override fun flush() {
    requireCodec()
    getCodec()!!.flush()
  }

  override fun releaseOutputBuffer(index: Int, render: Boolean) {
    requireCodec()
    getCodec()!!.releaseOutputBuffer(index, render)
  }

  override fun setVideoScalingMode(mode: Int) {
    requireCodec()
    getCodec()!!.setVideoScalingMode(mode)
  }

  override fun getInputBuffer(index: Int): ByteBuffer? {
    requireCodec()
    return getCodec()!!.getInputBuffer(index)
  }

  override fun setOutputSurface(surface: Surface) {
    requireCodec()
    getCodec()!!.setOutputSurface(surface)
  }

  override fun queueInputBuffer(
    index: Int,
    offset: Int,
    size: Int,
    presentationTimeUs: Long,
    flags: Int
  ) {
    requireCodec()
    getCodec()!!.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
  }

  override fun getOutputBuffer(index: Int): ByteBuffer? {
    requireCodec()
    return getCodec()!!.getOutputBuffer(index)
  }

  override fun setOnFrameRenderedListener(
    listener: MediaCodec.OnFrameRenderedListener,
    handler: Handler
  ) {
    requireCodec()
    getCodec()!!.setOnFrameRenderedListener(listener, handler)
  }

  fun requireCodec() {
    // Guards the !! in the forwarding methods; throws when obtain has not run or the codec was
    // already stored or released.
    getCodec() ?: throw IllegalStateException("codec-proxy's codec is null")
  }

  fun getCodec(): MediaCodec? {
    return getPool().getCurrent()?.mediaCodec
  }

  fun getCurrentWrapper(): MediaCodecWrapper? = getPool().getCurrent()

  override fun release() {
    requireCodec()

    // Set by the dequeue timeout handler; then every pooled codec and the current one are released
    // instead of stored.
    if (CodecFlags.initialized) {
      getPool().releaseAll()
      return
    }

    // Blacklisted decoders and configurations outside the keep-alive list are released rather than
    // pooled.
    var canStore = CodecUtils.canStoreMediaCodec(getCurrentWrapper()!!)

    Logger.d("Codec-Proxy", "release codec, canStore result is $canStore")

    if (canStore) {
      getPool().store(getCurrentWrapper()!!)
    } else {
      getPool().release(getCurrentWrapper()!!)
    }
  }

  override fun getMetrics(): PersistableBundle {
    requireCodec()
    return getCodec()!!.metrics
  }

  fun getPool(): CodecPool {
    return poolLazy.value
  }
}
