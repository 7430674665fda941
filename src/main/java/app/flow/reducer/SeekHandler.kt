/*
 * Handles an error action while Preparing by moving to Released and emitting ErrorHappen with the
 * action's reason. A failure during preparation therefore leaves Preparing and reports why.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.ErrorAction
import app.flow.reducer.PlayerEvent.ErrorHappen
import app.flow.reducer.PlayerState.Preparing
import app.flow.reducer.PlayerState.Released
import statemachine.StateMachineBuilder
import statemachine.Transition

class SeekHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, ErrorAction) -> Transition<PlayerState, PlayerEvent> {
	override fun invoke(p1: Preparing, p2: ErrorAction) =
		transitions.transitionTo(p1, Released, ErrorHappen(p2.reason))
}
