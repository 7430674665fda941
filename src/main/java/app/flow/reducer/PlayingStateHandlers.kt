/*
 * Registers how the Released state reacts to actions. A play or redirect action moves the machine
 * to Preparing with a Restart event. An error keeps the state and emits ErrorHappen carrying the
 * action's reason. A pause keeps the state and emits no event.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import statemachine.Matcher
import statemachine.StateMachineBuilder

object PlayingStateHandlers {

    operator fun invoke(stateScope: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Released>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(stateScope), this, changeQuickRedirect, false, 18387
            ).isSupported
        ) {
            return
        }

        stateScope.on(Matcher.any(PlayerAction.PlayAction::class.java)) { state, _ ->
            stateScope.transitionTo(state, PlayerState.Preparing, PlayerEvent.Restart)
        }

        stateScope.on(Matcher.any(PlayerAction.RedirectAction::class.java)) { state, _ ->
            stateScope.transitionTo(state, PlayerState.Preparing, PlayerEvent.Restart)
        }

        // The reason is copied from the action into the event, so listeners get the failure cause
        // while the state stays Released.
        stateScope.on(Matcher.any(PlayerAction.ErrorAction::class.java)) { state, errAction ->
            stateScope.dontTransition(state, PlayerEvent.ErrorHappen(errAction.reason))
        }

        stateScope.on(Matcher.any(PlayerAction.PauseAction::class.java)) { state, _ ->
            stateScope.dontTransition(state, null)
        }

    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
