package app.flow.reducer

import app.flow.reducer.PlayerAction.PauseAction
import app.flow.reducer.PlayerAction.PlayAction
import app.flow.reducer.PlayerEvent.PrepareEvent
import app.flow.reducer.PlayerState.Init
import app.flow.reducer.PlayerState.Preparing

/**
 * Wires the Init state: a play action moves to Preparing with a PrepareEvent, and a pause action
 * leaves the state unchanged with no event.
 */
object PlaybackEventRegistrar : (w.c<PlayerState, PlayerAction, PlayerEvent>.a<Init>) -> Unit {

	override fun invoke(transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Init>) {
		transitions.a(w.d_2.c.a(PlayAction::class.java)) { it, _ ->
			transitions.c(it, Preparing, PrepareEvent)
		}
		transitions.a(w.d_2.c.a(PauseAction::class.java)) { it, _ ->
			transitions.b(it, null)
		}
	}
}
