package app.flow.reducer

import statemachine.Matcher
import statemachine.StateMachineBuilder

object InitStateHandlers {

    /**
     * Sets up the actions accepted in the Init state: the first play starts preparing.
     */
    operator fun invoke(stateScope: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Init>) {
        stateScope.on(Matcher.any(PlayerAction.PlayAction::class.java)) { state, _ ->
            stateScope.transitionTo(state, PlayerState.Preparing, PlayerEvent.StartPreparing)
        }

        // An error before any play keeps the state and reports ErrorHappen with the reason.
        stateScope.on(Matcher.any(PlayerAction.ErrorAction::class.java)) { state, errAction ->
            stateScope.dontTransition(state, PlayerEvent.ErrorHappen(errAction.reason))
        }

        stateScope.on(Matcher.any(PlayerAction.PauseAction::class.java)) { state, _ ->
            stateScope.dontTransition(state, null)
        }
    }
}
