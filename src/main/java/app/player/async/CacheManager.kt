package app.player.async

import android.net.Uri
import android.view.Surface
import app.flow.reducer.Player
import app.video.cache.DataSourceFactories
import app.video.error.NetworkErrorException
import app.video.error.VideoUrlExpiredException
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.ss.android.ugc.aweme.app.AwemeApplication
import player.codec.MediaCodecRendererFactory
import video.player.bandwidth.BandwidthMeterWrapper
import java.io.File

/**
 * The exo player's video cache, and the factory of exo players that play through it.
 */
object CacheManager {

    private const val CACHE_SIZE = 200L * 1024 * 1024

    @JvmStatic
    val autoCache: Cache by lazy {
        val context = AwemeApplication.getApplication()
        SimpleCache(File(context.cacheDir, "exo_video"), LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
            StandaloneDatabaseProvider(context))
    }

    @JvmStatic
    fun getCache(): Cache = autoCache

    /** Opens the cache ahead of the first play. */
    fun preload() {
        autoCache
    }

    /** A new exo player that reports to [listener]. */
    operator fun invoke(listener: Player.PlayerListener?): Player = ExoVideoPlayer(listener)

    private class ExoVideoPlayer(private val listener: Player.PlayerListener?) : Player,
        com.google.android.exoplayer2.Player.Listener {

        private val context = AwemeApplication.getApplication()
        /** Built on first use, on the thread that then uses it (the async player's), as exo requires. */
        private val exo: ExoPlayer by lazy {
            ExoPlayer.Builder(context, MediaCodecRendererFactory(context))
                .setBandwidthMeter(BandwidthMeterWrapper)
                .setLoadControl(LoadControlWrapper(DefaultLoadControl(), listener))
                .build()
                .also { it.addListener(this) }
        }
        private var firstFrame = false

        override fun getType(): Int = 0

        override fun play(url: String, cacheKey: String, isH265: Boolean, startFromPosition: Int) {
            val item = MediaItem.Builder().setUri(Uri.parse(url)).setCustomCacheKey(cacheKey.ifEmpty { null }).build()
            exo.setMediaSource(ProgressiveMediaSource.Factory(DataSourceFactories.createCacheFactory()).createMediaSource(item))
            exo.seekTo(startFromPosition.toLong())
            firstFrame = false
            exo.prepare()
            exo.playWhenReady = true
        }

        override fun start() {
            exo.playWhenReady = true
        }

        override fun pause() {
            exo.playWhenReady = false
        }

        override fun resume() {
            exo.seekTo(0)
            exo.playWhenReady = true
        }

        override fun seekTo(position: Int) {
            exo.seekTo(position.toLong())
        }

        override fun stop(reset: Boolean) {
            exo.stop()
            if (reset) {
                exo.clearMediaItems()
            }
        }

        override fun release() {
            exo.removeListener(this)
            exo.release()
        }

        override fun getCurrentPosition(): Int = exo.currentPosition.toInt()

        override fun getDuration(): Int = exo.duration.coerceAtLeast(0).toInt()

        override fun setSurface(surface: Surface) {
            exo.setVideoSurface(surface)
        }

        override fun prepare() {
            exo.prepare()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                com.google.android.exoplayer2.Player.STATE_BUFFERING -> listener?.onBufferingChanged(true)
                com.google.android.exoplayer2.Player.STATE_READY -> listener?.onBufferingChanged(false)
                com.google.android.exoplayer2.Player.STATE_ENDED -> listener?.onCompletion()
            }
        }

        override fun onRenderedFirstFrame() {
            if (!firstFrame) {
                firstFrame = true
                listener?.onInfo(getDuration(), false)
                listener?.onSizeChanged(getDuration(), getCurrentPosition())
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val position = getCurrentPosition()
            listener?.onError(
                if (error.errorCode in 2000..2999) NetworkErrorException(error.message)
                else VideoUrlExpiredException(error.message, position)
            )
        }
    }
}
