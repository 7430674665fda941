package app.flow.reducer

import app.flow.reducer.PlayerAction.FirstFrameAction
import app.flow.reducer.PlayerEvent.FirstFrameRendered
import app.flow.reducer.PlayerState.Preparing

class ProgressHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, FirstFrameAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * The first rendered frame keeps Preparing and forwards the action's rendered value in the
	 * event.
	 */
	override fun invoke(p1: Preparing, p2: FirstFrameAction) =
		transitions.b(p1, FirstFrameRendered(p2.rendered))
}
