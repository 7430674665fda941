/*
 * Handles a pause action while Preparing by staying in Preparing and emitting no event, so a pause
 * during preparation has no effect here.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.PauseAction
import app.flow.reducer.PlayerState.Preparing
import statemachine.StateMachineBuilder
import statemachine.Transition

class StopHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, PauseAction) -> Transition<PlayerState, PlayerEvent> {
	override fun invoke(p1: Preparing, p2: PauseAction) = transitions.dontTransition(p1, null)
}
