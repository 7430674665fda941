/*
 * Wires the Preparing state of the player state machine: when called with that state's builder
 * scope, it binds one handler per listed action class through builder.on. Most handlers are
 * separate objects built with the same scope, so the transitions they return start from Preparing;
 * only the prepared action is handled inline, keeping the state and emitting PlayerPrepared.
 */
package app.flow.reducer

import statemachine.Matcher
import statemachine.StateMachineBuilder

/**
 * 动作处理注册表
 */
object ActionHandlerRegistry : (StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Preparing>) -> Unit {
    override fun invoke(
        builder: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Preparing>,
    ) {
        // Which action reaches which handler is decided only by these pairings, so rerouting an
        // action means editing the line here.
        builder.on(Matcher.any(PlayerAction.AutoPlayAction::class.java), ExitHandler(builder))
        builder.on(Matcher.any(PlayerAction.PlayAction::class.java), StartHandler(builder))
        builder.on(Matcher.any(PlayerAction.PauseAction::class.java), StopHandler(builder))
        builder.on(Matcher.any(PlayerAction.ResumeAction::class.java), CompleteHandler(builder))
        builder.on(Matcher.any(PlayerAction.StopAction::class.java), ErrorHandler(builder))
        builder.on(Matcher.any(PlayerAction.ReleaseAction::class.java), BufferHandler(builder))
        builder.on(Matcher.any(PlayerAction.ErrorAction::class.java), SeekHandler(builder))
        builder.on(Matcher.any(PlayerAction.FirstFrameAction::class.java), ProgressHandler(builder))
        // 播放器准备完成时保持当前状态
        builder.on(Matcher.any(PlayerAction.PlayerPreparedAction::class.java)) { state, action ->
            // 处理播放准备完成的拓展事件
            builder.dontTransition(state, PlayerEvent.PlayerPrepared)
        }
        // Both buffer actions also go to handler objects, registered after the inline
        // prepared-action binding.
        builder.on(Matcher.any(PlayerAction.EnterBufferAction::class.java), ConfigChangeHandler(builder))
        builder.on(Matcher.any(PlayerAction.LeaveBufferAction::class.java), FocusLossHandler(builder))

    }
}
