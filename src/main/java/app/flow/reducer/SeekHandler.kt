package app.flow.reducer

import app.flow.reducer.PlayerAction.ErrorAction
import app.flow.reducer.PlayerEvent.ErrorHappen
import app.flow.reducer.PlayerState.Preparing
import app.flow.reducer.PlayerState.Released

class SeekHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, ErrorAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * An error during preparation goes straight to Released and carries the action's reason in the
	 * event.
	 */
	override fun invoke(p1: Preparing, p2: ErrorAction) =
		transitions.c(p1, Released, ErrorHappen(p2.reason))
}
