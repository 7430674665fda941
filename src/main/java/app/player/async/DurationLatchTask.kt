/*
 * A Runnable that AsyncPlayer.getDuration posts. On the handler thread it reads the delegate's
 * duration and signals the caller that is waiting.
 */
package app.player.async

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** 获取当前时长任务 */
internal class DurationLatchTask(
    private val player: AsyncPlayer,
    private val durationRef: Ref.IntRef,
    private val latch: CountDownLatch
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18632).isSupported) return
        durationRef.element = player.delegate.getDuration()
        // Runs after the write. If the proxy returns early, the latch is never counted down and
        // the caller waits the full 500 ms.
        latch.countDown()
    }
}
