/*
 * Wraps the Player built by playerProvider and moves control calls onto a private HandlerThread,
 * so the caller never runs delegate code for them. Command methods such as seekTo, stop, play,
 * release and setSurface post a closure and return at once. Because every closure goes through the
 * one Handler, the delegate receives them in call order. getCurrentPosition and getDuration post a
 * latch task that reads the delegate on that thread, and they wait for its answer; getType instead
 * reads the delegate directly on the caller's thread. Each method first asks PatchProxy with the
 * shared changeQuickRedirect and skips its own body when the proxy reports the call as supported.
 */
package app.player.async

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.Surface
import app.flow.reducer.Player
import video.player.report.PlayInfoRecorder
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 异步播放器, 在单独的线程上有序地执行对播放器的操作
 *
 * 获取位置和时长的操作为阻塞并有超时
 */
class AsyncPlayer(playerProvider: () -> Player) : Player {

    /**
     * Built once from playerProvider during construction. It is internal so that PositionLatchTask
     * and DurationLatchTask can read it from the handler thread.
     */
    internal var delegate: Player = playerProvider()

    /**
     * Each instance starts its own thread. apply { start() } must run before handler is built,
     * because the looper only exists once the thread is started.
     */
    private val thread = HandlerThread("async_player").apply { start() }
    /**
     * This is the single queue for all posted work, so work runs on the thread in the order it was
     * posted.
     */
    private val handler = Handler(thread.looper)

    override fun seekTo(position: Int) {
        // This check runs on the caller thread. The check inside the posted closure runs again
        // later on the handler thread, and either one can cancel the delegate call.
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 18653).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18639).isSupported) return@post
            delegate.seekTo(position)
        }
    }

    override fun stop(force: Boolean) {
        if (PatchProxy.proxy(arrayOf((if (force) 1 else 0).toByte()), this, changeQuickRedirect, false, 18643).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18641).isSupported) return@post
            // The timer covers only delegate.stop on the handler thread, not the time spent
            // waiting in the queue. For example, a start of 1000 and an end of 1035 records 35.
            // this.getType() here resolves to AsyncPlayer.getType, with its own proxy check.
            val startTimeStamp = SystemClock.uptimeMillis()
            delegate.stop(force)

            PlayInfoRecorder.recorder.recordStopCost(this.getType(), (SystemClock.uptimeMillis() - startTimeStamp).toInt())
        }
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18655).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18638).isSupported) return@post
            delegate.start()
        }
    }

    override fun prepare() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18647).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18634).isSupported) return@post
            delegate.prepare()
        }
    }

    override fun play(url: String, key: String, isVideo: Boolean, degree: Int) {
        if (PatchProxy.proxy(arrayOf(url, key, (if (isVideo) 1 else 0).toByte(), degree), this, changeQuickRedirect, false, 18646).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18635).isSupported) return@post
            delegate.play(url, key, isVideo, degree)
        }
    }

    override fun resume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18652).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18637).isSupported) return@post
            delegate.resume()
        }
    }

    override fun getCurrentPosition(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18651)
        if (result.isSupported) return result.result as Int
        val syncResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18644)
        if (syncResult.isSupported) return syncResult.result as Int
        // The count is 1: the posted task counts down once, after writing positionRef, and that
        // releases await.
        val lock = CountDownLatch(1)
        val positionRef = Ref.IntRef()
        positionRef.element = 0
        Logger.i(TAG, "getCurrentPositionSync()")
        // The task waits in the queue behind every command posted earlier, so a slow prepare or
        // stop ahead of it can use up the timeout.
        handler.post(PositionLatchTask(this, positionRef, lock))
        // await returns after at most 500 ms even if the task hasn't run. Its boolean result is
        // ignored, so if the task has not run, the initial 0 is returned.
        lock.await(500, TimeUnit.MILLISECONDS)
        Logger.i(TAG, "position result : ${positionRef.element}")
        // A negative value from the delegate is reported as 0; for example, -1 becomes 0.
        if (positionRef.element < 0) positionRef.element = 0
        return positionRef.element
    }

    override fun getDuration(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18648)
        if (result.isSupported) return result.result as Int
        val syncResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18645)
        if (syncResult.isSupported) return syncResult.result as Int
        val lock = CountDownLatch(1)
        val durationRef = Ref.IntRef()
        durationRef.element = 0

        // Uses the same latch pattern as getCurrentPosition, with the same 500 ms cap and the same
        // 0 when no value arrives in time.
        handler.post(DurationLatchTask(this, durationRef, lock))
        lock.await(500, TimeUnit.MILLISECONDS)
        Logger.i(TAG, "duration result : ${durationRef.element}")
        if (durationRef.element < 0) durationRef.element = 0
        return durationRef.element
    }

    override fun getType(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18650)
        if (result.isSupported) return result.result as Int
        // Not posted, so this read is not ordered with the operations waiting in the handler
        // queue.
        return delegate.getType()
    }

    override fun pause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18654).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18633).isSupported) return@post
            delegate.pause()
        }
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18656).isSupported) return
        // Logged on the caller thread before the release is queued.
        Logger.i(TAG, "AsyncPlayer release()")
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18636).isSupported) return@post
            val startTimeStamp = SystemClock.uptimeMillis()
            delegate.release()

            // Measured the same way as in stop. getType() here again goes through
            // AsyncPlayer.getType.
            PlayInfoRecorder.recorder.recordReleaseTime(getType(), (SystemClock.uptimeMillis() - startTimeStamp).toInt())
        }
    }

    override fun setSurface(surface: Surface) {
        if (PatchProxy.proxy(arrayOf(surface), this, changeQuickRedirect, false, 18649).isSupported) return
        handler.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18640).isSupported) return@post
            delegate.setSurface(surface)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Log tag; PositionLatchTask uses the same value.
         */
        private val TAG = "VideoPlayFlow"
    }
}
