/*
 * Keeps started video decoders, keyed by mime type and size, so a later stream can reuse one
 * instead of creating a decoder. obtain looks for the first pooled key whose isBiggerThan accepts
 * the requested info. On a match it switches the surface, writes the output format into the
 * renderer by reflection and feeds codec-config data. Otherwise it creates, configures and starts
 * a new decoder. Either way the result becomes currentCodec. store flushes and keeps the current
 * wrapper while there is room, else releases it. All state lives in this singleton.
 */
package codec.pool

import android.media.MediaCodec
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.mediacodec.VideoCodecInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import player.codec.MediaCodecRendererFactory
import player.codec.MediaCodecWrapper
import video.codec.settings.KeepCodecVideoConfig
import java.io.IOException
import java.lang.reflect.Field
import java.nio.ByteBuffer

/**
 * codec池
 */
object CodecPoolImpl : CodecPool {

  // 不能超过可保活的codec数量
  private val maxPoolSize = KeepCodecVideoConfig.codecList.size
  /**
   * Kotlin's mutableMapOf is a LinkedHashMap, so lookups scan older entries first. A reused
   * wrapper stays in the map while it is current, so storing it again takes the already-in-pool
   * branch.
   */
  private val codecPool = mutableMapOf<VideoCodecInfo, MediaCodecWrapper>()
  /**
   * Set by obtain and cleared by store, releaseCodec and releaseAll; CodecProxy forwards every
   * call to this wrapper's codec.
   */
  private var currentCodec: MediaCodecWrapper? = null

  override fun getCurrent(): MediaCodecWrapper? {
    return currentCodec
  }

  @Throws(IOException::class, IllegalAccessException::class)
  override fun obtain(configure: MediaCodecAdapter.Configuration) {
    // 尝试从池子拿
    var wrapper: MediaCodecWrapper? = null

    // 优先从池子拿，如果没有，则new
    wrapper = getCodecFromPool(configure)

    if (wrapper != null) {
      currentCodec = wrapper
      return
    }

    // Reached only when no pooled entry matches; exceptions from creation or configuration
    // propagate, and currentCodec keeps its previous value.
    wrapper = newCodec(configure)

    currentCodec = wrapper
  }

  override fun store(codec: MediaCodecWrapper) {
    Logger.d("Codec-Pool", "store codec")

    storeToPool(codec)

    // Cleared even when the pool was full and the codec was released, so the proxy cannot keep
    // using it.
    currentCodec = null
  }

  // 释放池内所有的codec
  override fun releaseAll() {
    Logger.d("Codec-Pool", "release all codec")
    
    // currentCodec is released separately below because a newly created decoder is not in the map.
    codecPool.values.forEach { wrapper ->
      wrapper.mediaCodec.release()
    }

    codecPool.clear()

    // 并且释放当前的
    currentCodec?.mediaCodec?.release()
    currentCodec = null
  }

  override fun release(codec: MediaCodecWrapper) {
    releaseCodec(codec)
  }

  @Throws(IllegalAccessException::class)
  private fun getCodecFromPool(configure: MediaCodecAdapter.Configuration): MediaCodecWrapper? {

    val targetInfo = getCodecInfo(configure)

    var codecInfo: VideoCodecInfo? = null

    run {
      // 先从codecPool中找出第一个能复用的codecInfo
      // 我们的缓存池子是按照LinkedHashMap这种有序的形式去存储的，所以挨个遍历符合规格的都可以
      run findCodecInfo@ {
        // forEach cannot break, so the labelled return leaves the run block after the first match,
        // fixing codecInfo to that key.
        codecPool.forEach { (videoCodecInfo, _) ->
          if (videoCodecInfo.isBiggerThan(targetInfo)) {
            codecInfo = videoCodecInfo

            return@findCodecInfo
          }
        }
      }
    }

    codecInfo?.let { info ->
      // 能找到合适的codecInfo，那么尝试再去拿出来codec
      var vcache = codecPool[info]
      if (vcache != null) {
        Logger.d("Codec-Pool", "get codec from pool")
        // A reused decoder keeps its old configuration, so only its output surface is switched;
        // without a surface the reuse path throws.
        val surface = configure.surface
          ?: throw RuntimeException("configure.surface 为null")

        vcache.mediaCodec.setOutputSurface(surface)

        // 提前把format塞给renderer用一下
        vcache.let {
          // Writes the reused codec's current output format into the renderer's
          // codecOutputMediaFormat field by reflection.
          outputFormatField?.set(MediaCodecRendererFactory.mediaCodecVideoRenderer, it.mediaCodec.outputFormat)
        }

        vcache.let {
          // The decoder was configured for an earlier stream, so the new stream's initialization
          // data is queued before any frame.
          handleCsd(it.mediaCodec, configure.format)
        }

        // This flag turns on the dequeue timeout check in CodecProxy.dequeueOutputBufferIndex.
        vcache.videoCodecInfo.isReuse = true

        return vcache
      }
    }

    return null
  }

  @Throws(IOException::class, IllegalAccessException::class)
  private fun newCodec(configure: MediaCodecAdapter.Configuration): MediaCodecWrapper {
    // 重走new逻辑
    Logger.d("Codec-Pool", "new codec")

    val wrapper: MediaCodecWrapper
    val videoCodecInfo = getCodecInfo(configure)

    wrapper = MediaCodecWrapper(
      videoCodecInfo,
      createPoolableCodec(videoCodecInfo.type)
    )

    // Releasing on failure keeps a created but unconfigured decoder from leaking; the original
    // exception is rethrown unchanged.
    try {
      configureMediaCodec(configure, wrapper)
    } catch (e: Exception) {
      wrapper.mediaCodec.release()
      throw e
    }

    return wrapper
  }

  private fun createPoolableCodec(type: String): MediaCodec {
    return MediaCodec.createDecoderByType(type)
  }

  @Throws(IllegalAccessException::class)
  private fun configureMediaCodec(
    configure: MediaCodecAdapter.Configuration,
    wrapper: MediaCodecWrapper
  ) {
    val mediaCodec = wrapper.mediaCodec

    Logger.d("Codec-Pool", "configure codec ${mediaCodec.hashCode()}")
    mediaCodec.configure(configure.mediaFormat, configure.surface, configure.crypto, configure.flags)
    mediaCodec.start()
  }

  private fun storeToPool(codec: MediaCodecWrapper) {

    // The key is already present: flush and keep the existing entry. Otherwise the codec is pooled
    // while there is room. For example, with maxPoolSize 2 and two entries, a third distinct key
    // is released.
    if (codecPool.containsKey(codec.videoCodecInfo)) {
      Logger.d("Codec-Pool", "codec has already in pool")
      codec.mediaCodec.flush()
    } else if (codecPool.size < maxPoolSize) {
      codec.mediaCodec.flush()

      Logger.d("Codec-Pool", "store codec success")

      codecPool[codec.videoCodecInfo] = codec

    } else {

      Logger.d("Codec-Pool", "pool size full")

      releaseCodec(codec)
    }
  }

  fun getCodecInfo(configure: MediaCodecAdapter.Configuration): VideoCodecInfo {
    val format = configure.format

    return VideoCodecInfo(
      configure.codecInfo.codecMimeType,
      format.width,
      format.height
    )
  }

  /**
   * Removes whatever entry has this wrapper's key, and always clears currentCodec, whether or not
   * codec was the current one.
   */
  fun releaseCodec(codec: MediaCodecWrapper) {
    Logger.d("Codec-Pool", "releaseCodec")

    codec.mediaCodec.release()
    codecPool.remove(codec.videoCodecInfo)
    currentCodec = null
  }

  // 通过反射拿到renderer的codecOutputMediaFormat字段，并缓存起来
  private var outputFormatField: Field? = null
    get() {
      // Looked up once, then cached. The [0] throws if MediaCodecRenderer declares no field of
      // that name. isAccessible lets set write the field regardless of its visibility.
      if (field != null) {
        return field
      }
      field = MediaCodecRenderer::class.java.declaredFields.filter {
        it.name == "codecOutputMediaFormat"
      }[0]

      field!!.isAccessible = true

      return field
    }

  // 把format里的csd数据作为codec config塞进codec
  private fun handleCsd(mediaCodec: MediaCodec, meta: Format) {
    var dequeueInputBuffer = -1

    // Polls with zero timeout and no pause until the decoder hands out an input buffer.
    do {
      dequeueInputBuffer = mediaCodec.dequeueInputBuffer(0L)
      Logger.d("Codec-Pool", "dequeueInputBuffer $dequeueInputBuffer")
    } while (dequeueInputBuffer < 0)

    val inputBuffer: ByteBuffer? = mediaCodec.getInputBuffer(dequeueInputBuffer)

    inputBuffer?.clear()

    var i = 0

    // Copies each initialization array back to back; i totals their sizes, so arrays of 25 and 9
    // bytes give 34.
    meta.initializationData.forEach {
      inputBuffer?.put(it)

      i += it.size
    }

    // BUFFER_FLAG_CODEC_CONFIG marks these bytes as codec-specific data rather than a frame.
    mediaCodec.queueInputBuffer(dequeueInputBuffer, 0, i, 0L, MediaCodec.BUFFER_FLAG_CODEC_CONFIG)

    Logger.d("Codec-Pool", "inject csd data success")
  }
}
