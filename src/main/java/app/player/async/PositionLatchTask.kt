/*
 * A Runnable that AsyncPlayer.getCurrentPosition posts. On the handler thread it copies the
 * delegate's position into positionRef and releases the caller waiting on latch.
 */
package app.player.async

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class PositionLatchTask(private val player: AsyncPlayer, private val positionRef: Ref.IntRef, private val latch: CountDownLatch) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18631).isSupported) {
            return
        }
        positionRef.element = player.delegate.getCurrentPosition()
        // Runs only after the write. An early proxy return skips both, so the caller waits out the
        // 500 ms and gets 0.
        latch.countDown()
        Logger.i(TAG, "lock.countDown()")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val TAG = "VideoPlayFlow"
    }
}
