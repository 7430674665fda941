/*
 * Handles drags on the seek bar. Starting a drag marks the widget as seeking and pauses its
 * periodic progress ticks. Releasing the thumb seeks the player to the dropped position and lets
 * the widget resume. Each callback first checks canSeekOf and ignores the event, forwarding
 * included, when seeking is not allowed. Events that pass reach the widget's
 * seekBarChangeListeners last, so those listeners see state that is already updated.
 */
package app.video.seekbar.widget

import android.widget.SeekBar
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ui.seekbar.VideoSeekBarWidget
import app.flow.reducer.PlayerController

class SeekBarChangeListener(@JvmField val widget: VideoSeekBarWidget) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // fromUser is passed as a byte, 1 or 0, in the PatchProxy argument array.
        if (PatchProxy.proxy(arrayOf<Any?>(seekBar, progress, (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 21366).isSupported) {
            return
        }
        if (!VideoSeekBarWidget.canSeekOf(widget)) {
            return
        }
        if (fromUser) {
            // Only user drags update user progress, and programmatic changes such as
            // ProgressUpdater's still reach the listeners.
            VideoSeekBarWidget.updateUserProgress(widget, progress)
        }
        widget.seekBarChangeListeners.forEach { t -> t.onProgressChanged(seekBar, progress, fromUser) }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 21367).isSupported) {
            return
        }
        if (!VideoSeekBarWidget.canSeekOf(widget)) {
            return
        }
        widget.isSeeking = true
        // Suspends the periodic progress updates while the thumb is dragged
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VideoSeekBarWidget.changeQuickRedirect, true, 21416).isSupported
                && !PatchProxy.proxy(arrayOf<Any?>(), widget, VideoSeekBarWidget.changeQuickRedirect, false, 21389).isSupported
                && widget.isProgressUpdaterEnabled()) {
            // Removing the posted callback halts the ProgressUpdater loop, so ticks cannot move
            // the thumb while it is being dragged.
            val handler = widget.handler
            handler?.removeCallbacks(widget.progressUpdater)
            // Only a RUNNING updater is marked SUSPEND, which is the state that
            // TransitionHandler's LeaveBuffer branch checks before it restarts the updater.
            if (widget.updaterState == VideoSeekBarWidget.UpdaterState.RUNNING) {
                widget.updaterState = VideoSeekBarWidget.UpdaterState.SUSPEND
            }
        }
        // The text views are prepared before the seeking flag is raised.
        VideoSeekBarWidget.setupTextViewIfNeeded(widget)
        VideoSeekBarWidget.setSeekingFlag(widget, true)
        widget.seekBarChangeListeners.forEach { t -> t.onStartTrackingTouch(seekBar) }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 21365).isSupported) {
            return
        }
        if (!VideoSeekBarWidget.canSeekOf(widget)) {
            return
        }
        widget.isSeeking = false
        // -1 marks a missing seek bar, and in that case the widget keeps its previous position,
        // which the seek below then uses.
        val progress = if (seekBar != null) seekBar.progress else -1
        if (progress != -1) {
            widget.position = progress
        }
        // Seeks the player to the position where the thumb was released
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VideoSeekBarWidget.changeQuickRedirect, true, 21421).isSupported
                && !PatchProxy.proxy(arrayOf<Any?>(), widget, VideoSeekBarWidget.changeQuickRedirect, false, 21407).isSupported) {
            val controller = PlayerController
            val position = widget.position
            // A supported patch result here skips logging, preloading and the player seek, but the
            // resume step below still runs.
            if (!PatchProxy.proxy(arrayOf<Any?>(position), controller, PlayerController.changeQuickRedirect, false, 18432).isSupported) {
                Logger.i("VideoPlayFlow", "PlayerController seekTo, positionMs: $position")
                // preload runs before seekTo, on the same controller.
                controller.preload()
                PlayerController.getPlayer().seekTo(position)
            }
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VideoSeekBarWidget.changeQuickRedirect, true, 21408).isSupported) {
            widget.resumeAfterDraggingIfNeeded()
        }
        // The flag is cleared before the listeners are told, so they see a widget that is no
        // longer seeking.
        VideoSeekBarWidget.setSeekingFlag(widget, false)
        widget.seekBarChangeListeners.forEach { t -> t.onStopTrackingTouch(seekBar) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
                null
    }
}
