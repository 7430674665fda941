package app.flow.reducer

import app.flow.reducer.PlayerAction.StopAction
import app.flow.reducer.PlayerEvent.StopEvent
import app.flow.reducer.PlayerState.Preparing
import app.flow.reducer.PlayerState.Stopped

class ErrorHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, StopAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * A stop during preparation ends in Stopped and emits StopEvent.
	 */
	override fun invoke(p1: Preparing, p2: StopAction) =
		transitions.c(p1, Stopped, StopEvent)
}
