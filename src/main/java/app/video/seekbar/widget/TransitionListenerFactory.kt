/*
 * Supplies an observer that turns player state-machine events into calls on VideoSeekBarWidget.
 * Start and resume events restart the widget with the event's two values. Pause and replay call
 * stop with true and false, and completion, release and stop reset it. Buffering pauses the
 * widget, and the end of buffering unpauses it and restarts a progress updater that was left
 * SUSPEND. Each invoke returns a new handler bound to the same widget.
 */
package app.video.seekbar.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import app.flow.reducer.PlaybackStateObserver
import app.flow.reducer.PlayerAction
import app.flow.reducer.PlayerEvent
import app.flow.reducer.PlayerState
import kotlin.jvm.functions.Function0
import statemachine.StateMachine

class TransitionListenerFactory(@JvmField val widget: VideoSeekBarWidget) : Function0<TransitionListenerFactory.TransitionHandler> {
    override operator fun invoke(): TransitionHandler {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21372)
        if (result.isSupported) {
            return result.result as TransitionHandler
        }
        // A new handler is made per call, so registering only one instance is up to the caller.
        return TransitionHandler(widget)
    }

    /**
     * Only transition.event is read, so an event triggers the same widget call whatever states
     * surround it, and events not listed are ignored.
     */
    class TransitionHandler(private val widget: VideoSeekBarWidget) : PlaybackStateObserver {
        override fun onTransition(
            transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>
        ) {
            if (PatchProxy.proxy(arrayOf<Any?>(transition), this, changeQuickRedirect, false, 21371).isSupported) {
                return
            }
            val event = transition.event
            // StartToPlay and ResumePlaying carry values and are matched by type. The remaining
            // events are compared by equality.
            if (event is PlayerEvent.StartToPlay) {
                widget.start(event.firstValue, event.secondValue)
            } else if (event is PlayerEvent.ResumePlaying) {
                widget.start(event.firstValue, event.secondValue)
            } else if (event == PlayerEvent.EnterPaused) {
                widget.stop(true)
            } else if (event == PlayerEvent.PlayCompleted || event == PlayerEvent.EnterRelease || event == PlayerEvent.EnterStop) {
                widget.resetState()
            } else if (event == PlayerEvent.PlayAgain) {
                widget.stop(false)
            } else if (event == PlayerEvent.EnterBuffer) {
                // Entering a buffer pauses the widget with true, and leaving it passes false.
                VideoSeekBarWidget.pauseWidget(widget, true)
            } else if (event == PlayerEvent.LeaveBuffer) {
                VideoSeekBarWidget.pauseWidget(widget, false)
                // Restarts the progress updates that were suspended
                if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VideoSeekBarWidget.changeQuickRedirect, true, 21403).isSupported
                        && !PatchProxy.proxy(arrayOf<Any?>(), widget, VideoSeekBarWidget.changeQuickRedirect, false, 21390).isSupported
                        && widget.isProgressUpdaterEnabled()
                        && widget.updaterState == VideoSeekBarWidget.UpdaterState.SUSPEND) {
                    // The restart happens only when updates are enabled and the state is SUSPEND,
                    // so an updater that is already RUNNING is not started again.
                    widget.startProgressUpdater()
                    widget.updaterState = VideoSeekBarWidget.UpdaterState.RUNNING
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
