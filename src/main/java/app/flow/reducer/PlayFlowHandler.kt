/*
 * Turns state machine transitions into calls on the current Player. Preparing events start
 * playback from either a PlayAction or a RedirectAction, and pause and resume events map to pause
 * and start. Loop events resume only when checkLoop allows it, and stop or error events stop or
 * release the player. The VideoUrlSource keeps state from applyModel that the redirect path later
 * reuses for its cache key.
 */
package app.flow.reducer

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import statemachine.StateMachine
import video.player.report.VideoStableInfoRecorder

/**
 * Handle aweme play logic by controlling [Player]
 */
class PlayFlowHandler constructor(
        private val delegate: PlayerProvider,
        private var urlProvider: VideoUrlSource,
        private val checkLoop: () -> Boolean
): TransitionListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
        if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 18331).isSupported) {
            return
        }
        // Fetched from the provider on every transition rather than cached, even for events the
        // when below ignores.
        val player = delegate.getPlayer()

        when (transition.event) {
            PlayerEvent.StartPreparing,
            PlayerEvent.NextPreparing,
            PlayerEvent.Restart -> {

                val action = transition.action
                (action as? PlayerAction.PlayAction)?.also {
                    // applyModel must run first, since proxyUrl, isH265 and cacheKey are read from
                    // the provider right after it.
                    urlProvider.applyModel(it.model)
                    val playUrl = urlProvider.proxyUrl
                    val isH265 = urlProvider.isH265
                    val cacheKey = urlProvider.cacheKey ?: ""
                    Logger.i("VideoPlayFlow", "start play $playUrl, isH265: $isH265, startFromPosition: ${it.startFromPosition}")
                    // A null proxy URL only logs; the player is not started and the H265 flag is
                    // not recorded.
                    if (playUrl != null) {
                        VideoStableInfoRecorder.useH265 = isH265
                        player.play(playUrl, cacheKey, isH265, it.startFromPosition)
                    }
                }
                (action as? PlayerAction.RedirectAction)?.also {

                    Logger.i("VideoPlayFlow", StringBuilder()
                            .append("start 302url play ").append(it.url)
                            .append(", isH265: ")
                            .append(it.isH265)
                            .append(", startFromPosition: ")
                            .append(it.startFromPosition)
                            .toString())

                    VideoStableInfoRecorder.useH265 = it.isH265
                    // The cache key still comes from the model last applied by a PlayAction, since
                    // RedirectAction carries no key of its own.
                    val cacheKey = urlProvider.cacheKey ?: ""
                    player.play(it.url, cacheKey, it.isH265, it.startFromPosition)
                }
            }

            PlayerEvent.EnterPaused -> {
                player.pause()
            }

            is PlayerEvent.ResumePlaying -> {
                player.start()
            }

            PlayerEvent.AdPlayAgain,
            PlayerEvent.PlayAgain -> {
                // Loop events do nothing when checkLoop returns false, leaving the player as it
                // is.
                if (checkLoop.invoke()) {
                    player.resume()
                }
            }
            PlayerEvent.EnterStop,
            PlayerEvent.AdPlayCompleted,
            PlayerEvent.PlayCompleted -> {
                Logger.i("VideoPlayFlow", "player go to stop")
                // Always resets on stop, whatever reset flag a StopAction may carry.
                player.stop(reset = true)
            }
            is PlayerEvent.EnterRelease,
            is PlayerEvent.ErrorHappen -> {
                Logger.i("VideoPlayFlow", "player go to release")
                player.release()
            }
            else -> {
            }
        }
    }

}
