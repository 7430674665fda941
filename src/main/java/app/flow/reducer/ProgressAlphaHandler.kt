/*
 * Handles a play action in the Stopped state by returning a transition back to Preparing that
 * emits Restart.
 */
package app.flow.reducer

import statemachine.StateMachineBuilder
import statemachine.Transition

/**
 * 停止状态下收到播放动作时重新进入准备状态
 */
class ProgressAlphaHandler(private val builder: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Stopped>) : (PlayerState.Stopped, PlayerAction.PlayAction) -> Transition<PlayerState, PlayerEvent> {
    override fun invoke(state: PlayerState.Stopped, action: PlayerAction.PlayAction): Transition<PlayerState, PlayerEvent> {
        // The action's own fields are not read, so every play action restarts the same way.
        return builder.transitionTo(state,PlayerState.Preparing, PlayerEvent.Restart)
    }
}
