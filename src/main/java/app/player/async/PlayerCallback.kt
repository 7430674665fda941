/*
 * Adapts engine callbacks to the VideoEnginePlayer's listener, logging each event and turning
 * failures into PlayerException subtypes. Every forwarded call goes through the nullable callback,
 * so a player without a listener only logs. Both error paths also report to ErrorInfoRecorder and
 * attach a resume position.
 */
package app.player.async

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.utils.Error
import app.net.NetworkUtils2
import app.video.error.NetworkErrorException
import app.video.error.PlayerException
import app.video.error.VideoUrlExpiredException
import video.player.report.ErrorInfoRecorder
import kotlin.math.max

@Suppress("UNNECESSARY_SAFE_CALL")
class PlayerCallback(
        private val engine: TTVideoEngine,
        private val player: VideoEnginePlayer) : VideoEngineCallback {
    val tag = "TTPlayerCallback"
    override fun onBufferEnd(index: Int) {
        Logger.i(tag, "onBufferEnd")
        player.callback?.onBufferingChanged(false)
    }

    override fun onBufferStart(status: Int, percent: Int, code: Int) {
        Logger.i(tag, "onBufferStart")
        player.callback?.onBufferingChanged(true)
    }

    override fun onCompletion(engine: TTVideoEngine) {
        Logger.i(tag, "onCompletion")
        player.callback?.onCompletion()
    }

    override fun onError(error: Error?) {
        Logger.i(tag, "onError $error")
        if (error != null) {
            ErrorInfoRecorder.reportOnError(error.code, error.code.toString())
        }
        // With the network up, the failure is treated as an expired URL. Otherwise it becomes a
        // network error, whose message reads "null" when no error object arrived.
        val exception: PlayerException = when {
            NetworkUtils2.isNetworkAvailable(AwemeApplication.getApplication()) -> {
                // The larger of engine time and lastPosition is kept. For example, if engine time
                // is 0 after a failed seek to 5000, the resume point is still 5000.
                VideoUrlExpiredException(error?.toString(), max(engine.currentPlaybackTime, player.lastPosition))
            }
            else -> NetworkErrorException(error.toString())
        }
        player.callback?.onError(exception)
    }

    override fun onPrepared(engine: TTVideoEngine) {
        Logger.i(tag, "onPrepared")
        player.callback?.onPrepared()
    }

    override fun onRenderStart(engine: TTVideoEngine) {
        Logger.i(tag, "onRenderStart")
        // mdlCacheHit holds whatever EngineInfoListener last set. After stop or release it stays
        // false until a positive hit size arrives.
        player.callback?.onInfo(engine.duration, player.mdlCacheHit)
        player.callback?.onSizeChanged(engine.duration, engine.currentPlaybackTime)
    }

    override fun onVideoStatusException(status: Int) {
        Logger.i(tag, "onError status $status")
        ErrorInfoRecorder.reportOnError(status, "status $status")
        player.callback?.onError(VideoUrlExpiredException(
                "videoStatus exception, status $status",
                max(engine.currentPlaybackTime, player.lastPosition)))
    }
}
