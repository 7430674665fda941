/*
 * Handles a resume action while Preparing by keeping the state unchanged and emitting no event, so
 * a resume during preparation is absorbed.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.ResumeAction
import app.flow.reducer.PlayerState.Preparing
import statemachine.StateMachineBuilder
import statemachine.Transition

class CompleteHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, ResumeAction) -> Transition<PlayerState, PlayerEvent> {
	override fun invoke(p1: Preparing, p2: ResumeAction) = transitions.dontTransition(p1, null)
}
