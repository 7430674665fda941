/*
 * Adapts a shared codec proxy to ExoPlayer's MediaCodecAdapter interface, so a video renderer
 * drives decoding through that proxy. Each adapter method forwards its arguments unchanged to the
 * wrapped MediaCodecApi, and only the frame-rendered listener is translated. The nested factory
 * sets the input buffer size in the MediaFormat, resets the codec counter, obtains a codec from
 * the proxy pool for the configuration, and returns an adapter over the CodecProxy object.
 */
package player.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Surface
import com.bytedance.common.utility.Logger
import codec.pool.CodecProxy
import codec.pool.MediaCodecApi
import com.google.android.exoplayer2.decoder.CryptoInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.util.Util
import video.codec.settings.CodecFlags
import java.nio.ByteBuffer

class ProxyMediaCodecAdapter constructor(private val codecProxy: MediaCodecApi) :
    MediaCodecAdapter {

    override fun queueSecureInputBuffer(
        index: Int,
        offset: Int,
        info: CryptoInfo,
        presentationTimeUs: Long,
        flags: Int
    ) {
        codecProxy.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags)
    }

    override fun needsReconfiguration(): Boolean {
        return false
    }

    override fun getOutputFormat(): MediaFormat {
        return codecProxy.getOutputFormat()
    }

    override fun setParameters(params: Bundle) {
        codecProxy.setParameters(params)
    }

    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) {
        codecProxy.releaseOutputBuffer(index, renderTimeStampNs)
    }

    override fun dequeueInputBufferIndex(): Int {
        return codecProxy.dequeueInputBufferIndex()
    }

    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        return codecProxy.dequeueOutputBufferIndex(bufferInfo)
    }

    override fun flush() {
        codecProxy.flush()
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        codecProxy.releaseOutputBuffer(index, render)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        codecProxy.setVideoScalingMode(scalingMode)
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return codecProxy.getInputBuffer(index)
    }

    override fun setOutputSurface(surface: Surface) {
        codecProxy.setOutputSurface(surface)
    }

    override fun queueInputBuffer(
        index: Int,
        offset: Int,
        size: Int,
        presentationTimeUs: Long,
        flags: Int
    ) {
        codecProxy.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return codecProxy.getOutputBuffer(index)
    }

    override fun setOnFrameRenderedListener(
        listener: MediaCodecAdapter.OnFrameRenderedListener,
        handler: Handler
    ) {
        // The platform callback's codec argument is dropped and this adapter is passed in its
        // place, because ExoPlayer's listener expects the MediaCodecAdapter that reported the
        // frame.
        codecProxy.setOnFrameRenderedListener(
            object : MediaCodec.OnFrameRenderedListener {
                override fun onFrameRendered(
                    codec: MediaCodec,
                    presentationTimeUs: Long,
                    nanoTime: Long
                ) {
                    listener.onFrameRendered(
                        this@ProxyMediaCodecAdapter,
                        presentationTimeUs,
                        nanoTime
                    )
                }
            },
            handler
        )
    }

    /**
     * Release goes to the proxy, which every adapter built by AdapterFactory shares.
     */
    override fun release() {
        codecProxy.release()
    }

    override fun getMetrics(): PersistableBundle {
        return codecProxy.getMetrics()
    }

    /**
     * Open so it can be subclassed; MediaCodecRendererFactory hands it to MediaCodecVideoRenderer,
     * which calls createAdapter when it needs a codec.
     */
    open class AdapterFactory : MediaCodecAdapter.Factory {
        override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
            val mediaFormat = configuration.mediaFormat
            val mimeType = configuration.codecInfo.codecMimeType
            val format = configuration.format
            // Input buffer size estimated from the frame size and the codec's compression ratio
            var maxInput: Int
            // For AVC at 1920x1080, ceilDivide gives 120 and 68 macroblocks, so the 16-aligned
            // frame is 1920x1088. Then 120*68*256*3/4 = 1,566,720 bytes, which is 0.75 bytes per
            // aligned pixel.
            when (mimeType) {
                MediaFormat.MIMETYPE_VIDEO_AVC -> {
                    maxInput =
                        Util.ceilDivide(format.width, 16) * Util.ceilDivide(format.height, 16) * 16 * 16 * 3 / (2 * 2)
                }
                MediaFormat.MIMETYPE_VIDEO_HEVC -> {
                    // HEVC skips the alignment step. At 1920x1080 the estimate is 1920*1080*3/8 =
                    // 777,600 bytes, half the AVC rate per pixel. Multiplying before dividing
                    // keeps the integer truncation to the final step.
                    maxInput = format.height * format.width * 3 / (4 * 2)
                }
                else -> {
                    // Any other MIME type keeps the max input size already in the format, or 0 if none.
                    maxInput = if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                        mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0
                }
            }
            // Written back into the configuration's MediaFormat, so for AVC and HEVC the estimate
            // replaces any size the format already carried. For other types, a missing key becomes
            // an explicit 0.
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInput)
            // Logged after the size is set, so the logged mediaFormat, which is the same object,
            // shows the new max input size.
            Logger.d(
                "Codec-Adapter",
                """
                    create codec proxy
                    mediaFormat ${configuration.mediaFormat}
                    format ${configuration.format}
                    surface ${configuration.surface}
                    crypto ${configuration.crypto}
                    flags ${configuration.flags}
                    codecInfo ${configuration.codecInfo}
                    
                """.trimIndent()
            )
            // The shared counter is reset to 0 each time an adapter is created, before a codec is
            // obtained.
            CodecFlags.counter = 0
            // The result of obtain is not kept; the adapter returned below talks only to the
            // CodecProxy object.
            CodecProxy.getPool().obtain(configuration)
            // CodecProxy itself serves as the MediaCodecApi, so every adapter from this factory
            // forwards to the same object.
            return ProxyMediaCodecAdapter(CodecProxy)
        }
    }
}
