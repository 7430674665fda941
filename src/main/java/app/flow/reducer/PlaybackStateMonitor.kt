/*
 * Turns player state-machine transitions into playback metrics and debug timestamp hooks. The
 * metrics are prepare time, first-frame time, play success or failure, video size, H.265 use and
 * buffering spans. onTransition reads the current player from the provider and ignores every
 * transition while that player is a NullPlayer. recordStartTimes sets both start times together on
 * preparing, restart or replay events. Each start time is used for one report and then reset to
 * -1.
 */
package app.flow.reducer

import android.os.SystemClock
import app.launch.DebugHooks
import app.player.async.NullPlayer
import app.video.error.VideoUrlExpiredException
import video.player.report.PlayInfoRecorder
import video.player.report.PlayerInfoListener
import video.player.report.UrlCacheState
import video.player.report.VideoStableInfoRecorder
import app.settings.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import statemachine.StateMachine

class PlaybackStateMonitor(
    private val delegate: PlayerProvider,
    private val urlProvider: VideoUrlSource,
    private val recorder: PlayerInfoListener = PlayInfoRecorder.recorder
) : TransitionListener {
    private val bufferingInfoRecorder = UrlCacheState(urlProvider)

    /**
     * A value of -1 means no measurement is pending, and reports fire only when the value is above
     * 0. So a PlayerPrepared event without an earlier start event records nothing.
     */
    private var playStartTime = -1L
    /**
     * This is set from the same start as playStartTime but read on FirstFrameRendered, so it
     * measures the time from start to first frame.
     */
    private var stallStartTime = -1L

    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
        val player = delegate.getPlayer()
        if (player is NullPlayer) {
            return
        }
        val event = transition.event
        when (event) {
            PlayerEvent.StartPreparing,
            PlayerEvent.NextPreparing,
            PlayerEvent.Restart -> {
                recordStartTimes()
                // Video dimensions come only from a PlayAction; with any other action the safe
                // cast yields null and recordVideoInfo is skipped.
                val action = transition.action as? PlayerAction.PlayAction
                action?.let {
                    recorder.recordVideoInfo(
                        it.model.width, it.model.height
                    )
                }
            }
            PlayerEvent.PlayerPrepared -> {
                if (playStartTime > 0L) {
                    // Example: a start at uptime 10000 and a prepare at 10350 gives 350 ms,
                    // converted to Int.
                    recorder.recordPrepareTime(
                        player.getType(),
                        (SystemClock.uptimeMillis() - playStartTime).toInt(),
                        urlProvider.isH265
                    )
                }
                playStartTime = -1
                // The H.265 address type is reported whenever the settings switch is on, whether
                // or not a prepare time was recorded.
                val h265Enable =
                    SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).useH265()
                if (h265Enable) {
                    recorder.recordH265EnableRealPlayAddrType(player.getType(), urlProvider.isH265)
                }
            }
            is PlayerEvent.FirstFrameRendered -> {
                val hasFirstFrameRendered = event.rendered
                if (stallStartTime > 0L) {
                    recorder.recordFirstFrameTime(
                        player.getType(),
                        (SystemClock.uptimeMillis() - stallStartTime).toInt(),
                        urlProvider.isH265,
                        hasFirstFrameRendered
                    )
                }
                stallStartTime = -1
                recorder.recordPlaySuccess(player.getType())
                DebugHooks.removeTimeStampPoint()
            }
            PlayerEvent.EnterPaused -> {
                DebugHooks.reset()
            }
            PlayerEvent.PlayAgain -> {
                recordStartTimes()
                VideoStableInfoRecorder.pushStableInfo()
                DebugHooks.flush()
            }
            PlayerEvent.EnterStop -> {
                VideoStableInfoRecorder.pushStableInfo()
                DebugHooks.forceRecordTimeStampPoint()
                // Coming from Paused, EnterPaused has already called reset, so it is not called
                // again.
                if (transition.from != PlayerState.Paused) {
                    DebugHooks.reset()
                }
            }
            PlayerEvent.EnterRelease -> {
                VideoStableInfoRecorder.pushStableInfo()
                DebugHooks.forceRecordTimeStampPoint()
                DebugHooks.flush()
            }
            is PlayerEvent.StartToPlay -> {
                DebugHooks.recordTimeStampPoint()
            }
            is PlayerEvent.ResumePlaying -> {
                DebugHooks.recordTimeStampPoint()
            }
            is PlayerEvent.EnterBuffer -> {
                // Buffering spans start only while the controller reports a playing state, but
                // LeaveBuffer calls endRecord in every case.
                if (PlayerController.isPlayingState()) {
                    bufferingInfoRecorder.startRecord()
                }
            }
            is PlayerEvent.LeaveBuffer -> {
                bufferingInfoRecorder.endRecord()
            }
            is PlayerEvent.ErrorHappen -> {
                val exception = event.reason
                // Expired URLs are not counted as play failures.
                if (exception !is VideoUrlExpiredException) {
                    recorder.recordPlayFail(player.getType())
                }
            }
            else -> {
            }
        }
    }

    /**
     * uptimeMillis does not count deep sleep, and it is read twice here, so the two start times
     * can differ by a millisecond.
     */
    private fun recordStartTimes() {
        val currentTime = SystemClock.uptimeMillis()
        playStartTime = currentTime
        stallStartTime = SystemClock.uptimeMillis()
    }

}
