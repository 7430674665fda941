package app.flow.reducer

import app.flow.reducer.PlayerAction.EnterBufferAction
import app.flow.reducer.PlayerEvent.EnterBuffer
import app.flow.reducer.PlayerState.Preparing

class ConfigChangeHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, EnterBufferAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * Entering buffering while preparing keeps the Preparing state and only emits EnterBuffer.
	 */
	override fun invoke(p1: Preparing, p2: EnterBufferAction) = transitions.b(p1, EnterBuffer)
}
