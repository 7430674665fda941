/*
 * Handles a leave-buffer action while Preparing. The state is kept, and a LeaveBuffer event is
 * emitted, so the end of buffering is still reported during preparation.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.LeaveBufferAction
import app.flow.reducer.PlayerEvent.LeaveBuffer
import app.flow.reducer.PlayerState.Preparing
import statemachine.StateMachineBuilder
import statemachine.Transition

class FocusLossHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, LeaveBufferAction) -> Transition<PlayerState, PlayerEvent> {
	override fun invoke(p1: Preparing, p2: LeaveBufferAction) = transitions.dontTransition(p1, LeaveBuffer)
}
