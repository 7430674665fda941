package app.flow.reducer

import app.flow.reducer.PlayerAction.PlayAction
import app.flow.reducer.PlayerEvent.StartEvent
import app.flow.reducer.PlayerState.Preparing

class StartHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, PlayAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * A repeated play during preparation stays in Preparing and only emits StartEvent.
	 */
	override fun invoke(p1: Preparing, p2: PlayAction) = transitions.b(p1, StartEvent)
}
