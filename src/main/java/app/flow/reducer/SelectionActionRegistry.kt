/*
 * Defines how the Playing state reacts to actions: pause, stop, release and error move out of
 * Playing, while entering or leaving a buffer keeps the state and only emits an event. Completion
 * is the only branching case. Each time a completion action arrives it reads two runtime flags,
 * one choosing the next state and the other choosing between the plain and the Ad-prefixed event.
 */
package app.flow.reducer

import app.analytics.event2.AlogManager
import statemachine.Matcher
import statemachine.StateMachineBuilder

/**
 * 播放动作注册表
 */
object SelectionActionRegistry : (StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Playing>) -> Unit {
    override fun invoke(
        builder: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Playing>,
    ) {
        // 播放暂停时进入暂停状态
        builder.on(Matcher.any(PlayerAction.PauseAction::class.java)){ state, action ->
            // 处理播放暂停的拓展事件
            builder.transitionTo(state,PlayerState.Paused, PlayerEvent.EnterPaused)
        }
        // 播放完成时根据是否自动播放进入准备或停止状态
        builder.on(Matcher.any(PlayerAction.CompleteAction::class.java)){ state, action ->
            // 处理播放完成的拓展事件
            val autoPlay = PlayerController.isAutoPlayAllowed()
            // Auto-play picks the target state: when allowed the player restarts at Preparing,
            // otherwise it rests in Stopped. For example, auto-play allowed with AlogManager not
            // initialized yields Preparing with PlayAgain.
            if (autoPlay){
                // An initialized AlogManager instance swaps in the Ad variant of the event, and
                // the target state stays the same either way.
                if (AlogManager.getInstance().initialized) {
                    builder.transitionTo(
                        state,
                        PlayerState.Preparing,
                        PlayerEvent.AdPlayAgain
                    )
                } else {
                    builder.transitionTo(
                        state,
                        PlayerState.Preparing,
                        PlayerEvent.PlayAgain
                    )
                }
            } else {
                // Example: with auto-play refused and the manager initialized, the result is
                // Stopped with AdPlayCompleted; when the manager is uninitialized it is Stopped
                // with PlayCompleted.
                if (AlogManager.getInstance().initialized) {
                    builder.transitionTo(
                        state,
                        PlayerState.Stopped,
                        PlayerEvent.AdPlayCompleted
                    )
                } else {
                    builder.transitionTo(
                        state,
                        PlayerState.Stopped,
                        PlayerEvent.PlayCompleted
                    )
                }
            }
        }
        // 停止播放时进入停止状态
        builder.on(Matcher.any(PlayerAction.StopAction::class.java)){ state, action ->
            // 处理播放停止的拓展事件
            builder.transitionTo(state,PlayerState.Stopped, PlayerEvent.EnterStop)
        }
        // 释放播放时进入释放状态
        builder.on(Matcher.any(PlayerAction.ReleaseAction::class.java)){ state, action ->
            // 处理播放释放的拓展事件
            builder.transitionTo(state,PlayerState.Released, PlayerEvent.EnterRelease)
        }
        // 播放错误时进入释放状态
        builder.on(Matcher.any(PlayerAction.ErrorAction::class.java)){ state, action ->
            // 处理播放错误的拓展事件
            builder.transitionTo(state,PlayerState.Released, PlayerEvent.ErrorHappen(action.reason))
        }
        // 进入缓冲时保持当前状态
        builder.on(Matcher.any(PlayerAction.EnterBufferAction::class.java)){ state, action ->
            // 处理进入缓冲的拓展事件
            builder.dontTransition(state, PlayerEvent.EnterBuffer)
        }
        // 离开缓冲时保持当前状态
        builder.on(Matcher.any(PlayerAction.LeaveBufferAction::class.java)){ state, action ->
            // 处理离开缓冲的拓展事件
            builder.dontTransition(state, PlayerEvent.LeaveBuffer)
        }
    }
}
