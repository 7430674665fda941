package app.flow.reducer

import app.flow.reducer.PlayerAction.PauseAction
import app.flow.reducer.PlayerAction.PlayAction
import app.flow.reducer.PlayerEvent.StartPreparing
import app.flow.reducer.PlayerState.Init
import app.flow.reducer.PlayerState.Preparing
import statemachine.Matcher
import statemachine.StateMachineBuilder

/**
 * Wires the Init state: a play action moves to Preparing with a StartPreparing event, and a pause action
 * leaves the state unchanged with no event.
 */
object PlaybackEventRegistrar : (StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Init>) -> Unit {

	override fun invoke(transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Init>) {
		transitions.on(Matcher.any(PlayAction::class.java)) { it, _ ->
			transitions.transitionTo(it, Preparing, StartPreparing)
		}
		transitions.on(Matcher.any(PauseAction::class.java)) { it, _ ->
			transitions.dontTransition(it, null)
		}
	}
}
