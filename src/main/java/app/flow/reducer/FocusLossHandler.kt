package app.flow.reducer

import app.flow.reducer.PlayerAction.LeaveBufferAction
import app.flow.reducer.PlayerEvent.LeaveBuffer
import app.flow.reducer.PlayerState.Preparing

class FocusLossHandler(private val transitions: w.c<PlayerState, PlayerAction, PlayerEvent>.a<Preparing>) :
	(Preparing, LeaveBufferAction) -> w.b.a.a_2<PlayerState, PlayerEvent> {
	/**
	 * Leaving buffering while preparing keeps the Preparing state and only emits LeaveBuffer.
	 */
	override fun invoke(p1: Preparing, p2: LeaveBufferAction) = transitions.b(p1, LeaveBuffer)
}
