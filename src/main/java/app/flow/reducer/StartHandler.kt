package app.flow.reducer

import app.flow.reducer.PlayerAction.PlayAction
import app.flow.reducer.PlayerEvent.NextPreparing
import app.flow.reducer.PlayerState.Preparing
import statemachine.StateMachineBuilder
import statemachine.Transition

class StartHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, PlayAction) -> Transition<PlayerState, PlayerEvent> {
	/**
	 * A repeated play during preparation stays in Preparing and only emits NextPreparing.
	 */
	override fun invoke(p1: Preparing, p2: PlayAction) = transitions.dontTransition(p1, NextPreparing)
}
