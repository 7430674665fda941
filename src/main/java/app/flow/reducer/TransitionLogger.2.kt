package app.flow.reducer

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import statemachine.Step

object TransitionLogger {

    /**
     * Logs each step and tracks whether playback should pause once it is prepared.
     */
    operator fun invoke(transition: Step<PlayerState, PlayerAction, PlayerEvent>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(transition), this, changeQuickRedirect, false, 18389
            ).isSupported
        ) {
            return
        }

         // Non-transition steps are logged and produce no state update.
         if (transition !is Step.Transition<*,*,*>) {
             Logger.i("VideoPlayFlow","transition is invalid, from state: ${transition.state}, with event ${transition.event}")
             return
         }
        Logger.i("VideoPlayFlow","state: ${transition.state} -> ${transition.target}, by event: ${transition.event}")
//状态更新
        if (transition.state == PlayerState.Preparing ||transition.state == PlayerState.Init||transition.state == PlayerState.Released||transition.state == PlayerState.Stopped) {
            // Only moves out of Preparing, Init, Released or Stopped update the flag. Play and
            // resume clear it, pause sets it, and first frame, prepared and buffer actions leave
            // it unchanged. Any other action clears it.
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

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
