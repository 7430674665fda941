/*
 * Abstracts a video player engine that PlayFlowHandler drives through play, pause, start, resume,
 * stop and release, with PlayerListener as the callback channel back from the engine.
 */
package app.flow.reducer

import android.view.Surface
import app.video.error.PlayerException

interface Player {

    /** 播放器类型 */
    fun getType(): Int

    /**
     * startFromPosition is passed through from PlayAction or RedirectAction; cacheKey may be empty
     * when the URL source has none.
     */
    fun play(url: String, cacheKey: String, isH265: Boolean, startFromPosition: Int)

    /** Resumes playback */
    fun start()

    fun pause()

    fun resume()

    fun seekTo(position: Int)

    /** Stops playback */
    fun stop(reset: Boolean)

    fun release()

    fun getCurrentPosition(): Int

    fun getDuration(): Int

    /** Set [Surface] for video playback */
    fun setSurface(surface: Surface)

    fun prepare()

    /** 播放器回调事件 */
    interface PlayerListener {

        fun onPrepared()

        fun onCompletion()

        fun onBufferingChanged(buffering: Boolean)

        fun onSizeChanged(width: Int, height: Int)

        fun onError(error: PlayerException)

        fun onInfo(what: Int, usedCache: Boolean)

    }
}
