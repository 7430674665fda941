/*
 * Defines how the Paused state reacts to four actions, each bound inline through builder.on to a
 * lambda that returns a transition out of Paused. Resume goes to Playing and stop goes to Stopped.
 * Release and error both go to Released and differ only in the event they emit.
 */
package app.flow.reducer

import statemachine.Matcher
import statemachine.StateMachineBuilder

/**
 * 播放动作注册表
 */
object PlaybackActionRegistry : (StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Paused>) -> Unit {
    /**
     * Resume copies the action's duration and currentProgress into ResumePlaying, and error copies
     * its reason into ErrorHappen, so observers read those values from the events.
     */
    override fun invoke(
        builder: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Paused>,
    ) {
        // 播放恢复时进入播放状态
        builder.on(Matcher.any(PlayerAction.ResumeAction::class.java)){ state, action ->
            // 处理播放恢复的拓展事件
            builder.transitionTo(state,PlayerState.Playing, PlayerEvent.ResumePlaying(action.duration, action.currentProgress))
        }
        // 播放停止时进入停止状态
        builder.on(Matcher.any(PlayerAction.StopAction::class.java)){ state, action ->
            // 处理播放停止的拓展事件
            builder.transitionTo(state,PlayerState.Stopped, PlayerEvent.EnterStop)
        }
        // 播放释放时进入释放状态
        builder.on(Matcher.any(PlayerAction.ReleaseAction::class.java)){ state, action ->
            // 处理播放释放的拓展事件
            builder.transitionTo(state,PlayerState.Released, PlayerEvent.EnterRelease)
        }
        // 播放错误时进入释放状态
        builder.on(Matcher.any(PlayerAction.ErrorAction::class.java)){ state, action ->
            // 处理播放错误的拓展事件
            builder.transitionTo(state,PlayerState.Released, PlayerEvent.ErrorHappen(action.reason))
        }
    }
}
