/*
 * Callback implemented by PlayFlowHandler, PlayErrorHandler and TransitionLogger, each receiving
 * one state machine transition per call.
 */
package app.flow.reducer

import statemachine.StateMachine

interface TransitionListener {

    fun onTransition(transition: StateMachine.Transition<PlayerState, PlayerAction, PlayerEvent>)
}
