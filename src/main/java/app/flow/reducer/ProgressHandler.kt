/*
 * Handles a first-frame action while Preparing. The state does not change, but a
 * FirstFrameRendered event carries the action's rendered value onward without leaving Preparing.
 */
package app.flow.reducer

import app.flow.reducer.PlayerAction.FirstFrameAction
import app.flow.reducer.PlayerEvent.FirstFrameRendered
import app.flow.reducer.PlayerState.Preparing
import statemachine.StateMachineBuilder
import statemachine.Transition

class ProgressHandler(private val transitions: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<Preparing>) :
	(Preparing, FirstFrameAction) -> Transition<PlayerState, PlayerEvent> {
	override fun invoke(p1: Preparing, p2: FirstFrameAction) =
		transitions.dontTransition(p1, FirstFrameRendered(p2.rendered))
}
