package app.flow.reducer

import app.flow.reducer.PlayerAction.PauseAction
import app.flow.reducer.PlayerState.Preparing

class StopHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, PauseAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * A pause while preparing is absorbed: state unchanged, no event.
	 */
	override fun invoke(p1: Preparing, p2: PauseAction) = transitions.b(p1, null)
}
