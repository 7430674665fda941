/*
 * Serves as the Preparing state's reaction to a release action. It builds its transition through
 * the Preparing scope supplied at construction, so the handler applies only to transitions out of
 * Preparing.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.ReleaseAction
import app.flow.reducer.PlayerEvent.EnterRelease
import app.flow.reducer.PlayerState.Preparing
import app.flow.reducer.PlayerState.Released
import statemachine.StateMachineBuilder
import statemachine.Transition

class BufferHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, ReleaseAction) -> Transition<PlayerState, PlayerEvent> {
	/**
	 * A release during preparation ends in Released and emits EnterRelease.
	 */
	override fun invoke(p1: Preparing, p2: ReleaseAction) =
		transitions.transitionTo(p1, Released, EnterRelease)
}
