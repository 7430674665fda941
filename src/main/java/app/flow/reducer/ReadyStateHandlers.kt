/*
 * Registers how the Stopped state reacts to actions. Play, redirect and error actions are
 * delegated to separate handler objects, each built here with the same state scope. A pause leaves
 * the state unchanged and emits no event.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import statemachine.Matcher
import statemachine.StateMachineBuilder

object ReadyStateHandlers {

    operator fun invoke(stateScope: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>.StateScope<PlayerState.Stopped>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(stateScope), this, changeQuickRedirect, false, 18382
            ).isSupported
        ) {
            return
        }

        // The handler values are built once, while the state is configured, and the same value
        // then serves every matching action.
        stateScope.on(Matcher.any(PlayerAction.PlayAction::class.java), ProgressAlphaHandler(stateScope))

        stateScope.on(Matcher.any(PlayerAction.RedirectAction::class.java), ProgressBetaHandler(stateScope))

        stateScope.on(Matcher.any(PlayerAction.ErrorAction::class.java), ProgressGammaHandler(stateScope))

        stateScope.on(Matcher.any(PlayerAction.PauseAction::class.java)) { state, _ ->
            stateScope.dontTransition(state, null)
        }

    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
