/*
 * Handles a redirect action in the Stopped state by moving back to Preparing with the Restart
 * event, the same result as a play action.
 */
package app.flow.reducer

import statemachine.StateMachineBuilder
import statemachine.Transition

/**
 * 停止状态下收到重定向动作时重新进入准备状态
 */
class ProgressBetaHandler(private val builder: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Stopped>,) : (PlayerState.Stopped, PlayerAction.RedirectAction) -> Transition<PlayerState, PlayerEvent> {
    override fun invoke(state: PlayerState.Stopped, action: PlayerAction.RedirectAction): Transition<PlayerState, PlayerEvent> {
        // Nothing from the redirect action is carried into the event.
        return builder.transitionTo(state,PlayerState.Preparing, PlayerEvent.Restart)
    }
}
