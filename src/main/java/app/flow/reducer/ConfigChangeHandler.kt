/*
 * Handles an enter-buffer action while Preparing. The state is kept, but an EnterBuffer event is
 * still emitted, so the start of buffering is reported without leaving Preparing.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.EnterBufferAction
import app.flow.reducer.PlayerEvent.EnterBuffer
import app.flow.reducer.PlayerState.Preparing
import statemachine.StateMachineBuilder
import statemachine.Transition

class ConfigChangeHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, EnterBufferAction) -> Transition<PlayerState, PlayerEvent> {
	override fun invoke(p1: Preparing, p2: EnterBufferAction) = transitions.dontTransition(p1, EnterBuffer)
}
