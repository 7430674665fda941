/*
 * A Player whose calls have no effect and whose reads return fixed values, so it can stand in
 * wherever a Player is required. Only setSurface and play consult PatchProxy; the other methods
 * are plain no-ops or constants.
 */
package app.player.async

import android.view.Surface
import app.flow.reducer.Player
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 不做任何操作的播放器, 类型为 -1
 */
internal class NullPlayer : Player {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun release() {
    }

    override fun seekTo(position: Int) {
    }

    override fun setSurface(surface: Surface) {
        if (PatchProxy.proxy(arrayOf(surface), this, changeQuickRedirect, false, 18660).isSupported) return
    }

    override fun getType(): Int {
        return -1
    }

    override fun stop(force: Boolean) {
    }

    /**
     * Returns a fixed 0, which AsyncPlayer's clamp to non-negative values leaves as it is;
     * getDuration does the same.
     */
    override fun getCurrentPosition(): Int {
        return 0
    }

    override fun resume() {
    }

    override fun pause() {
    }

    override fun start() {
    }

    override fun prepare() {
    }

    override fun play(url: String, key: String, isVideo: Boolean, degree: Int) {
        if (PatchProxy.proxy(arrayOf(url, key, (if (isVideo) 1 else 0).toByte(), degree), this, changeQuickRedirect, false, 18659).isSupported) return
    }

    override fun getDuration(): Int {
        return 0
    }
}
