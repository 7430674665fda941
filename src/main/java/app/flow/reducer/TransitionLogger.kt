/*
 * Records player state machine transitions in two ways. onTransition appends a compact arrow-chain
 * entry to a bounded history and schedules a debounced flush on the main looper, which rebuilds
 * one log line from all retained entries. The companion's invoke logs a single step and rejects
 * steps that are not transitions. When leaving Preparing, Init, Released or Stopped, it also
 * updates PlayerController.pauseWhenPrepared from the event type.
 */
package app.flow.reducer

import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList
import statemachine.StateMachine
import statemachine.Step

class TransitionLogger: TransitionListener {

    private val logBuilder = StringBuilder()
    /**
     * True until the first entry is stored, and that first entry is the only one that includes the
     * from state.
     */
    private var first = true
    private val history: LinkedList<String> = LinkedList()
    /**
     * Bound to the main looper, so flushRunnable always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    operator fun invoke(transition: Step<PlayerState, PlayerAction, PlayerEvent>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(transition), this, changeQuickRedirect, false, 18389
            ).isSupported
        ) {
            return
        }

         // Invalid steps are logged with their state and event, and pauseWhenPrepared is left
         // untouched.
         if (transition !is Step.Transition<*,*,*>) {
             Logger.i("VideoPlayFlow","transition is invalid, from state: ${transition.state}, with event ${transition.event}")
             return
         }
        Logger.i("VideoPlayFlow","state: ${transition.state} -> ${transition.target}, by event: ${transition.event}")
//状态更新
        if (transition.state == PlayerState.Preparing ||transition.state == PlayerState.Init||transition.state == PlayerState.Released||transition.state == PlayerState.Stopped) {
            // Play and resume clear the flag, pause sets it, first-frame, prepared and buffering
            // events keep it, and any other event clears it.
            PlayerController.pauseWhenPrepared = when (transition.event) {
                //播放
                is PlayerAction.PlayAction ,
                    //恢复
                is PlayerAction.ResumeAction, -> false
                //暂停
                is PlayerAction.PauseAction -> true
                //首帧
                is PlayerAction.FirstFrameAction,
                    //准备好
                PlayerAction.PlayerPreparedAction,
                    //进入缓冲
                PlayerAction.EnterBufferAction,
                    //离开缓冲
                PlayerAction.LeaveBufferAction -> PlayerController.pauseWhenPrepared // 保持原值
                else -> false
            }

            Logger.i("VideoPlayFlow","pauseWhenPrepared: ${PlayerController.pauseWhenPrepared}")
        }


    }
    }

    /**
     * Rebuilds logBuilder from scratch on each run, so earlier flushes do not accumulate.
     */
    private val flushRunnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18332).isSupported) {
                return
            }
            logBuilder.clear()
            history.forEach {
                logBuilder.append(it)
            }
            Logger.i("VideoPlayFlow", logBuilder.toString())
        }
    }

    override fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>) {
        if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 18333).isSupported) {
            return
        }
        if (first) {
            history.offer(StringBuilder()
                    .append('[').append(transition.from).append("] --(").append(transition.event).append(")--> [")
                    .append(transition.to).append(']')
                    .toString())
            first = false
        } else {
            // Caps history at 11 entries: it appends while size is 10 or less, then drops the
            // oldest before each append. Once the first entry is dropped, the chain no longer
            // shows a starting state.
            if (history.size <= 10) {
                history.offer(StringBuilder()
                        .append(" --(").append(transition.event).append(")--> [")
                        .append(transition.to).append(']')
                        .toString())
            } else {
                history.poll()
                history.offer(StringBuilder()
                        .append(" --(").append(transition.event).append(")--> [")
                        .append(transition.to).append(']')
                        .toString())
            }
        }
        // Cancels any pending flush and reschedules it, so the chain is logged only after one
        // second with no new transitions.
        handler.removeCallbacks(flushRunnable)
        handler.postDelayed(flushRunnable, 1000)
    }
}
