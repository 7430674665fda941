package app.flow.reducer

import app.flow.reducer.PlayerAction.ReleaseAction
import app.flow.reducer.PlayerEvent.ReleaseEvent
import app.flow.reducer.PlayerState.Preparing
import app.flow.reducer.PlayerState.Released

class BufferHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, ReleaseAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * A release during preparation ends in Released and emits ReleaseEvent.
	 */
	override fun invoke(p1: Preparing, p2: ReleaseAction) =
		transitions.c(p1, Released, ReleaseEvent)
}
