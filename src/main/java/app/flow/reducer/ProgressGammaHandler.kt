/*
 * Handles an error in the Stopped state by moving to Released and emitting ErrorHappen.
 */
package app.flow.reducer

import statemachine.StateMachineBuilder
import statemachine.Transition

/**
 * 停止状态下发生错误时进入释放状态
 */
class ProgressGammaHandler(private val builder: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Stopped>,) : (PlayerState.Stopped, PlayerAction.ErrorAction) -> Transition<PlayerState, PlayerEvent> {
    override fun invoke(state: PlayerState.Stopped, action: PlayerAction.ErrorAction): Transition<PlayerState, PlayerEvent> {
        // The action's reason is the only value passed on, and it reaches whoever observes the
        // ErrorHappen event.
        return builder.transitionTo(state,PlayerState.Released, PlayerEvent.ErrorHappen(action.reason))
    }
}
