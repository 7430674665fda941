/*
 * Binds the stop action to the Preparing state. The handler receives that state's scope at
 * construction and uses it to build the transition, so it only applies while Preparing.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.StopAction
import app.flow.reducer.PlayerEvent.EnterStop
import app.flow.reducer.PlayerState.Preparing
import app.flow.reducer.PlayerState.Stopped
import statemachine.StateMachineBuilder
import statemachine.Transition

class ErrorHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, StopAction) -> Transition<PlayerState, PlayerEvent> {
	/**
	 * A stop during preparation ends in Stopped and emits EnterStop.
	 */
	override fun invoke(p1: Preparing, p2: StopAction) =
		transitions.transitionTo(p1, Stopped, EnterStop)
}
