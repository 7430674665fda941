/*
 * Builds the video renderer for ExoPlayer's DefaultRenderersFactory, giving it a codec adapter
 * factory that routes decoding through a shared codec proxy, and stores each renderer it builds in
 * a companion field that can be reached statically.
 */
package player.codec

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.util.ArrayList

class MediaCodecRendererFactory constructor(context: Context) :
    DefaultRenderersFactory(context) {

    /**
     * The companion field is shared by all factory instances and is overwritten on every build;
     * reading it before the first build throws UninitializedPropertyAccessException.
     */
    companion object {

        // Last video renderer built by this factory
        @SuppressLint("StaticFieldLeak")
        lateinit var mediaCodecVideoRenderer: MediaCodecVideoRenderer
    }

    /**
     * One adapter factory per renderers factory, reused by every renderer it builds.
     */
    private val adapterFactory = ProxyMediaCodecAdapter.AdapterFactory()

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // The trailing 50 fills MediaCodecVideoRenderer's maxDroppedFramesToNotify parameter.
        mediaCodecVideoRenderer = MediaCodecVideoRenderer(
            context,
            adapterFactory,
            mediaCodecSelector,
            allowedVideoJoiningTimeMs,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            50
        )
        // Since super is not called, out receives only this renderer.
        out.add(mediaCodecVideoRenderer)
    }
}
