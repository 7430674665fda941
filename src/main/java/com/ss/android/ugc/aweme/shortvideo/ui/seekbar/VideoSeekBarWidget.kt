/*
 * Shows a video's progress bar, position and duration texts and a buffering animation inside an
 * inflated LinearLayout. Child views and helpers come from lazies built with provider objects, and
 * each private getter returns the lazy value unless PatchProxy supplies one. start records
 * duration and position, shows the bar and sets its max only when seeking is allowed, and through
 * setPaused(false) reads the player position and posts progressUpdater on the view's handler after
 * 500 ms. stopUpdates cancels that post and sets updaterState to IDLE, and both stop and
 * resetState call it. A companion object exposes private members to other classes.
 */
package com.ss.android.ugc.aweme.shortvideo.ui.seekbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.carplay.dialog.AutoPlayManager
import app.flow.reducer.PlaybackStateObserver
import app.flow.reducer.PlayerController
import app.shared.core.main.feature.util.time.TimeFormatter
import app.video.seekbar.widget.AlphaAnimatorFactory
import app.video.seekbar.widget.CurrentPositionTextProvider
import app.video.seekbar.widget.DurationTextProvider
import app.video.seekbar.widget.HitAreaProvider
import app.video.seekbar.widget.ProgressUpdater
import app.shared.core.main.feature.video.seekbar.widget.SeekBarHitAreaDelegate
import app.video.seekbar.widget.TransitionListenerFactory.TransitionHandler
import app.video.seekbar.widget.SeekBarChangeListener
import app.shared.core.main.feature.video.seekbar.widget.SeekBarProgressDrawable
import app.video.seekbar.widget.SeekBarProvider
import app.video.seekbar.widget.TransitionListenerFactory
import app.shared.core.util.common.CoroutineUtils
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * Simple seekbar widget.
 */
class VideoSeekBarWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * When true, isSeekingAllowed returns true whatever the duration, so the widget treats the
     * video as seekable.
     */
    var displayingForAd: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }
    @JvmField var isSeeking = false
    /**
     * Holds the last value given to setBuffering or setPaused. setPaused reads it to choose
     * between cancelling updates and scheduling them.
     */
    private var isBuffering = false
    /**
     * These lazies are created with LazyThreadSafetyMode.NONE, so they have no locking and must be
     * first read on a single thread.
     */
    private val positionTextLazy: Lazy<*> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE, CurrentPositionTextProvider(this))
    private val durationTextLazy: Lazy<*> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE, DurationTextProvider(this))
    private val seekBarLazy: Lazy<*> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE, SeekBarProvider(this))
    private val seekBarHitAreaLazy: Lazy<*> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE, HitAreaProvider(this))
    /**
     * The value -1 means nothing has been started or the state was reset, and it fails the 30 s
     * check in isSeekingAllowed.
     */
    var mVideoDuration: Int = -1 // in milliseconds
        private set
    var position: Int = -1 // in milliseconds
    private var seekbarDraggingEnabled = true
    private val bufferingAnimatorLazy: Lazy<*> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE, AlphaAnimatorFactory(this))
    /**
     * A Runnable that scheduleUpdate posts on this view's handler and that stopUpdates and
     * setPaused(true) remove.
     */
    val progressUpdater = ProgressUpdater(this)
    /**
     * Set to IDLE by stopUpdates and to RUNNING by start. resumeAfterDraggingIfNeeded restarts
     * updates only from SUSPEND.
     */
    var updaterState = UpdaterState.IDLE
    /**
     * This is a plain list, so adding the same listener twice keeps both entries and a remove
     * drops only the first.
     */
    val seekBarChangeListeners = mutableListOf<SeekBar.OnSeekBarChangeListener>()
    private val lifecycleObserverLazy: Lazy<*> = CoroutineUtils.createLazy(LazyThreadSafetyMode.NONE, TransitionListenerFactory(this))

    private val lifecycleObserver: TransitionHandler
        get() {
            // Like the getters below, a supported PatchProxy result replaces the lazy value, and
            // the cast throws ClassCastException if either holds another type.
            // obtainLifecycleObserver returns this TransitionHandler as a PlaybackStateObserver.
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21414)
            return (if (result.isSupported) result.result else lifecycleObserverLazy.value) as TransitionHandler
        }

    private val bufferingAnimator: ObjectAnimator
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21411)
            return (if (result.isSupported) result.result else bufferingAnimatorLazy.value) as ObjectAnimator
        }

    private val durationText: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21382)
            return (if (result.isSupported) result.result else durationTextLazy.value) as TextView
        }

    private val positionText: TextView
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21388)
            return (if (result.isSupported) result.result else positionTextLazy.value) as TextView
        }

    private val seekBar: VideoSeekBar
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21392)
            return (if (result.isSupported) result.result else seekBarLazy.value) as VideoSeekBar
        }

    private val seekBarHitArea: FrameLayout
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21383)
            return (if (result.isSupported) result.result else seekBarHitAreaLazy.value) as FrameLayout
        }

    init {
        // The layout is inflated into this widget before the seek bar is first read here. Only
        // then are the internal change listener and the widened hit area attached.
        View.inflate(context, R.layout.layout_video_seekbar, this)
        seekBar.setSeekBarChangeListener(SeekBarChangeListener(this))
        setupHitArea()
    }

    // Enlarges the touch area of the seek bar
    private fun setupHitArea() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21422).isSupported) return
        // In the constructor the seek bar has not been laid out, so its hit rect starts at 0,0,0,0
        // and becomes left -800, top -500, right 2000, bottom 500, an area of 2800 by 1000 pixels.
        // The rect is handed to the delegate installed as the hit-area FrameLayout's
        // TouchDelegate, in that FrameLayout's coordinates.
        val rect = Rect()
        seekBar.getHitRect(rect)
        rect.left -= 800
        rect.top -= 500
        rect.right += 2000
        rect.bottom += 500
        val delegate = SeekBarHitAreaDelegate(rect, seekBar)
        seekBarHitArea.touchDelegate = delegate
    }

    private fun setSeeking(seeking: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (seeking) 1 else 0).toByte()), this, changeQuickRedirect, false, 21406).isSupported) return
        // Bit 8 of the auto-play state marks a running seek
        if (seeking) {
            if (!PatchProxy.proxy(arrayOf<Any?>(), null, AutoPlayManager.changeQuickRedirect, true, 12595).isSupported) {
                // The lock serialises this read-modify-write with other holders of the lock. OR
                // with 8 sets only that flag and AND with 8.inv() clears only it, so a state of 5
                // reads 13 while seeking and 5 again afterwards.
                synchronized(AutoPlayManager.lock) {
                    AutoPlayManager.state = AutoPlayManager.state or 8
                    Logger.d("AutoPlayManager", "video is seeking, mState=" + AutoPlayManager.state)
                }
            }
        } else if (!PatchProxy.proxy(arrayOf<Any?>(), null, AutoPlayManager.changeQuickRedirect, true, 12593).isSupported) {
            synchronized(AutoPlayManager.lock) {
                AutoPlayManager.state = AutoPlayManager.state and 8.inv()
                Logger.d("AutoPlayManager", "seek is finished, mState=" + AutoPlayManager.state)
            }
        }
    }

    private fun updateTimeTexts() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21409).isSupported) return
        positionText.visibility = View.VISIBLE
        durationText.visibility = View.VISIBLE
        positionText.text = TimeFormatter.formatTime(position)
        // The duration view gets " / " followed by the formatted duration, so the two views read
        // as position / duration side by side.
        durationText.text = " / %s".format(TimeFormatter.formatTime(mVideoDuration))
    }

    private fun applyPosition(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(position)), this, changeQuickRedirect, false, 21380).isSupported) return
        // Updates only the stored position and its text; the seek bar's progress is not touched
        // here.
        this.position = position
        positionText.text = TimeFormatter.formatTime(this.position)
    }

    fun addSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 21412).isSupported) return
        seekBarChangeListeners += listener
    }

    fun removeSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        // A null listener returns early and leaves the list unchanged. Unlike its siblings, this
        // method has no PatchProxy check.
        seekBarChangeListeners.remove(listener ?: return)
    }

    fun hideTimeTexts() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21384).isSupported) return
        positionText.visibility = View.GONE
        durationText.visibility = View.GONE
    }

    fun isSeekingAllowed(): Boolean {
        // For example, 29,999 ms gives false and 30,000 ms gives true unless displayingForAd is
        // set, and the reset value -1 gives false.
        return mVideoDuration >= 30 * 1000 || displayingForAd
    }

    fun obtainLifecycleObserver(): PlaybackStateObserver {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 21420)
        return if (result.isSupported) {
            result.result as PlaybackStateObserver
        } else {
            lifecycleObserver
        }
    }

    fun resetState() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21398).isSupported) return
        mVideoDuration = -1
        position = -1
        // setBuffering(false) can make the bar visible when displayingForAd is set, so the GONE
        // that follows is what keeps it hidden.
        hideTimeTexts()
        stopUpdates()
        setBuffering(false)
        seekBar.visibility = View.GONE
        val videoSeekBar = seekBar
        // Unless VideoSeekBar's own proxy takes over, the progress drawable returns to its default
        // draw state and the transition is reset. The bar then collapses and its progress returns
        // to 0.
        if (!PatchProxy.proxy(arrayOf<Any?>(), videoSeekBar, VideoSeekBar.changeQuickRedirect, false, 21363).isSupported) {
            val progressDrawable = videoSeekBar.seekProgressDrawable
            if (!PatchProxy.proxy(arrayOf<Any?>(), progressDrawable, SeekBarProgressDrawable.changeQuickRedirect, false, 21346).isSupported) {
                progressDrawable.drawState = SeekBarProgressDrawable.DEFAULT_DRAW_STATE
                progressDrawable.invalidateSelf()
            }
            videoSeekBar.progressTransition.resetTransition()
            videoSeekBar.expanded = false
            videoSeekBar.progress = 0
        }
    }

    fun start(duration: Int, position: Int) {
        if (PatchProxy.proxy(arrayOf(duration, Integer.valueOf(position)), this, changeQuickRedirect, false, 21393).isSupported) return
        mVideoDuration = duration
        this.position = position
        // For example, start(45000, 0) shows the bar with max 45000, so progress is counted in
        // milliseconds. start(20000, 0) hides the bar, disables dragging and schedules nothing.
        if (isSeekingAllowed()) {
            seekBar.visibility = View.VISIBLE
        } else {
            seekBar.visibility = View.GONE
        }
        if (isSeekingAllowed()) {
            seekBar.setDraggingDisable(!seekbarDraggingEnabled)
            seekBar.collapseOrRelease(true)
            // setPaused(false) clears buffering, replaces the position passed in with
            // PlayerController's current position and posts the first update. updaterState becomes
            // RUNNING only when this inner block runs.
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21400).isSupported) {
                seekBar.max = mVideoDuration
                setPaused(false)
                updaterState = UpdaterState.RUNNING
            }
        } else {
            Logger.i(TAG, "start(), isSeekingEnable : set false")
            seekBar.setDraggingDisable(true)
        }
    }

    fun scheduleUpdate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21413).isSupported) return
        // Removing before posting leaves at most one pending updater. When the view is detached,
        // handler is null and nothing is posted.
        handler?.removeCallbacks(progressUpdater)
        handler?.postDelayed(progressUpdater, FRAME_DELAY)
    }

    fun stop(complete: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (complete) 1 else 0).toByte()), this, changeQuickRedirect, false, 21401).isSupported) return
        if (isSeekingAllowed()) {
            // Updates are stopped only for seekable videos, and a completed one expands the bar.
            // The buffering animation ends in every case.
            stopUpdates()
            if (complete) {
                seekBar.expand(true)
            }
        }
        bufferingAnimator.end()
    }

    fun stopUpdates() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21386).isSupported) return
        handler?.removeCallbacks(progressUpdater)
        updaterState = UpdaterState.IDLE
    }

    fun setBuffering(isBuffering: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isBuffering) 1 else 0).toByte()), this, changeQuickRedirect, false, 21418).isSupported) return
        this.isBuffering = isBuffering
        if (isBuffering) {
            showBuffering()
        } else {
            hideBuffering()
        }
    }

    private fun showBuffering() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21379).isSupported) return
        // Buffering shows the bar even for videos under 30 s, and hideBuffering sets its
        // visibility back to what isSeekingAllowed gives.
        seekBar.visibility = View.VISIBLE
        bufferingAnimator.start()
    }

    private fun hideBuffering() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21381).isSupported) return
        if (isSeekingAllowed()) {
            seekBar.visibility = View.VISIBLE
        } else {
            seekBar.visibility = View.GONE
        }
        bufferingAnimator.end()
    }

    fun setPaused(isPaused: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isPaused) 1 else 0).toByte()), this, changeQuickRedirect, false, 21417).isSupported) return
        // A pause reuses the buffering display, since isBuffering and the animation both follow
        // isPaused. A paused widget then cancels the pending update, while a resumed one reads the
        // player position and schedules the next; updaterState is left as it was.
        this.isBuffering = isPaused
        setBuffering(isPaused)
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21394).isSupported) {
            if (isBuffering) {
                handler?.removeCallbacks(progressUpdater)
            } else {
                updatePosition()
                scheduleUpdate()
            }
        }
    }

    private fun updatePosition() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21423).isSupported) return
        position = PlayerController.getCurrentPosition2()
    }

    fun setSeekbarDraggingEnable(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 21396).isSupported) return
        // Only a change is applied, and start also reapplies the stored flag each time a seekable
        // video begins.
        if (seekbarDraggingEnabled != enable) {
            this.seekbarDraggingEnabled = enable
            Logger.i(TAG, "set(), isSeekingEnable : $enable")
            seekBar.setDraggingDisable(!enable)
        }
    }

    fun isProgressUpdaterEnabled(): Boolean = isSeekingAllowed()

    fun startProgressUpdater() {
        scheduleUpdate()
    }

    /**
     * Progress updates suspended for a drag start again once the thumb is let go.
     */
    fun resumeAfterDraggingIfNeeded() {
        // From IDLE, as after stop or resetState, nothing restarts. Only a SUSPEND state on a
        // seekable video posts the updater and returns to RUNNING.
        if (isProgressUpdaterEnabled() && updaterState == UpdaterState.SUSPEND) {
            startProgressUpdater()
            updaterState = UpdaterState.RUNNING
        }
    }

    enum class UpdaterState {
        IDLE,
        RUNNING,
        SUSPEND;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "VideoSeekBarWidget"
        /**
         * The delay in milliseconds between a scheduleUpdate call and the run of progressUpdater.
         */
        private const val FRAME_DELAY = 500L

        /**
         * These static helpers give other classes a route to private members such as seekBar,
         * setSeeking, updateTimeTexts and applyPosition, and each one first lets PatchProxy take
         * over.
         */
        @JvmStatic
        fun seekBarOf(widget: VideoSeekBarWidget): VideoSeekBar {
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 21385)
            if (result.isSupported) {
                return result.result as VideoSeekBar
            }
            return widget.seekBar
        }

        @JvmStatic
        fun canSeekOf(widget: VideoSeekBarWidget): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 21419)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return widget.isSeekingAllowed()
        }

        @JvmStatic
        fun setSeekingFlag(widget: VideoSeekBarWidget, enabled: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget, (if (enabled) 1 else 0).toByte()), null, changeQuickRedirect, true, 21387).isSupported) return
            widget.setSeeking(enabled)
        }

        @JvmStatic
        fun setupTextViewIfNeeded(widget: VideoSeekBarWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 21415).isSupported) return
            widget.updateTimeTexts()
        }

        @JvmStatic
        fun pauseWidget(widget: VideoSeekBarWidget, paused: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget, (if (paused) 1 else 0).toByte()), null, changeQuickRedirect, true, 21402).isSupported) return
            widget.setPaused(paused)
        }

        @JvmStatic
        fun updateUserProgress(widget: VideoSeekBarWidget, pos: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget, Integer.valueOf(pos)), null, changeQuickRedirect, true, 21405).isSupported) return
            widget.applyPosition(pos)
        }
    }
}
