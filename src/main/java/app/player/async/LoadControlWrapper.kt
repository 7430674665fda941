package app.player.async

import app.flow.reducer.Player
import com.google.android.exoplayer2.upstream.Allocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import d.k.a.a.g1
import d.k.a.a.s2.p0
import d.k.a.a.u2.h_2
import d.k.a.a.z1

/**
 * Forwards every g1 call to control unchanged, except e, which also notifies listener first.
 */
class LoadControlWrapper(private val control: g1, private val listener: Player.PlayerListener?) : g1 {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun h(): Allocator {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18692)
        if (result.isSupported) return result.result as Allocator
        return control.h()
    }

    /**
     * Passed straight to control with the same arguments, so the wrapper does not change its
     * buffering decisions.
     */
    override fun f(bufferedUs: Long, playbackSpeed: Float, rebuffering: Boolean, targetLiveOffsetUs: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf(bufferedUs, playbackSpeed, (if (rebuffering) 1 else 0).toByte(), targetLiveOffsetUs), this, changeQuickRedirect, false, 18693)
        if (result.isSupported) return result.result as Boolean
        return control.f(bufferedUs, playbackSpeed, rebuffering, targetLiveOffsetUs)
    }

    override fun g(bufferedUs: Long, availableUs: Long, playbackSpeed: Float): Boolean {
        val result = PatchProxy.proxy(arrayOf(bufferedUs, availableUs, playbackSpeed), this, changeQuickRedirect, false, 18699)
        if (result.isSupported) return result.result as Boolean
        return control.g(bufferedUs, availableUs, playbackSpeed)
    }

    override fun d(): Long {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18697)
        if (result.isSupported) return result.result as Long
        return control.d()
    }

    override fun a() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18700).isSupported) return
        control.a()
    }

    override fun i() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18694).isSupported) return
        control.i()
    }

    override fun c(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18698)
        if (result.isSupported) return result.result as Boolean
        return control.c()
    }

    /**
     * listener.onPrepared fires before control.e and on every call to e; a null listener skips
     * only the notification.
     */
    override fun e(renderers: Array<out z1>, trackGroups: p0, trackSelections: Array<out h_2?>) {
        if (PatchProxy.proxy(arrayOf(renderers, trackGroups, trackSelections), this, changeQuickRedirect, false, 18695).isSupported) return
        // This runs on whichever thread calls e, not on the AsyncPlayer thread, so listener code
        // must handle that thread.
        listener?.onPrepared()
        control.e(renderers, trackGroups, trackSelections)
    }

    override fun b() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18696).isSupported) return
        control.b()
    }
}
