package app.flow.reducer

import app.flow.reducer.PlayerAction.ResumeAction
import app.flow.reducer.PlayerState.Preparing

class CompleteHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, ResumeAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * A resume while preparing is absorbed: state unchanged, no event.
	 */
	override fun invoke(p1: Preparing, p2: ResumeAction) = transitions.b(p1, null)
}
