/*
 * Decorates an ExoPlayer LoadControl. Every method forwards to control with the same arguments and
 * returns its answer. The only added behaviour is a listener callback when tracks are selected.
 * Each method first consults PatchProxy; when the call is reported as supported, it returns the
 * proxied value or skips forwarding.
 */
package app.player.async

import app.flow.reducer.Player
import com.google.android.exoplayer2.upstream.Allocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.Renderer

/**
 * listener is nullable, and only onTracksSelected uses it.
 */
class LoadControlWrapper(private val control: LoadControl, private val listener: Player.PlayerListener?) : LoadControl {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getAllocator(): Allocator {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18692)
        if (result.isSupported) return result.result as Allocator
        return control.getAllocator()
    }

    /**
     * Arguments pass through unchanged. bufferedUs and targetLiveOffsetUs are in microseconds, and
     * rebuffering is handed to the proxy as a byte, 1 or 0.
     */
    override fun shouldStartPlayback(bufferedUs: Long, playbackSpeed: Float, rebuffering: Boolean, targetLiveOffsetUs: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(bufferedUs, playbackSpeed, (if (rebuffering) 1 else 0).toByte(), targetLiveOffsetUs), this, changeQuickRedirect, false, 18693)
        if (result.isSupported) return result.result as Boolean
        return control.shouldStartPlayback(bufferedUs, playbackSpeed, rebuffering, targetLiveOffsetUs)
    }

    /**
     * Whether to keep buffering is decided entirely by control.
     */
    override fun shouldContinueLoading(bufferedUs: Long, availableUs: Long, playbackSpeed: Float): Boolean {
        val result = PatchProxy.proxy(arrayOf(bufferedUs, availableUs, playbackSpeed), this, changeQuickRedirect, false, 18699)
        if (result.isSupported) return result.result as Boolean
        return control.shouldContinueLoading(bufferedUs, availableUs, playbackSpeed)
    }

    /**
     * The back-buffer length, in microseconds, comes straight from control.
     */
    override fun getBackBufferDurationUs(): Long {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18697)
        if (result.isSupported) return result.result as Long
        return control.getBackBufferDurationUs()
    }

    /**
     * This is the LoadControl callback, and it does not reach listener; the listener's onPrepared
     * is called only from onTracksSelected.
     */
    override fun onPrepared() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18700).isSupported) return
        control.onPrepared()
    }

    /**
     * Lifecycle callbacks like this one and onReleased are forwarded without any listener call.
     */
    override fun onStopped() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18694).isSupported) return
        control.onStopped()
    }

    override fun retainBackBufferFromKeyframe(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18698)
        if (result.isSupported) return result.result as Boolean
        return control.retainBackBufferFromKeyframe()
    }

    /**
     * listener.onPrepared fires before control.onTracksSelected and on every such call; a null listener skips
     * only the notification.
     */
    override fun onTracksSelected(renderers: Array<out Renderer>, trackGroups: TrackGroupArray, trackSelections: Array<out ExoTrackSelection>) {
        if (PatchProxy.proxy(arrayOf(renderers, trackGroups, trackSelections), this, changeQuickRedirect, false, 18695).isSupported) return
        listener?.onPrepared()
        control.onTracksSelected(renderers, trackGroups, trackSelections)
    }

    override fun onReleased() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18696).isSupported) return
        control.onReleased()
    }
}
