/*
 * Configures the player state machine. It starts the machine in Init, attaches one handler
 * registry to each of six PlayerState classes, and adds two listeners that receive every step.
 * Each registry gets the builder's scope for its state and registers that state's action handlers
 * there, so the behaviour of each state lives in those objects.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import statemachine.Matcher
import statemachine.StateMachineBuilder

/*
 * 播放流程状态机
 * */
object PlayFlowBuilder {
    operator fun invoke(stateMachineBuilder: StateMachineBuilder<PlayerState, PlayerAction, PlayerEvent>) {

        // When the Robust patch proxy reports the call as supported, the patch has handled the
        // configuration and none of the registrations below run.
        if (PatchProxy.proxy(
                arrayOf<Any>(stateMachineBuilder),
                this,
                changeQuickRedirect,
                false,
                18390
            ).isSupported
        ) {
            return
        }

        stateMachineBuilder.initialState(PlayerState.Init)

        stateMachineBuilder.state(Matcher.any(PlayerState.Init::class.java)) {
            InitStateHandlers(this)
        }

        stateMachineBuilder.state(Matcher.any(PlayerState.Preparing::class.java)) {
            ActionHandlerRegistry(this)
        }

        stateMachineBuilder.state(Matcher.any(PlayerState.Playing::class.java)) {
            SelectionActionRegistry(this)
        }

        stateMachineBuilder.state(Matcher.any(PlayerState.Paused::class.java)) {
            PlaybackActionRegistry(this)
        }

        stateMachineBuilder.state(Matcher.any(PlayerState.Stopped::class.java)) {
            ReadyStateHandlers(this)
        }

        stateMachineBuilder.state(Matcher.any(PlayerState.Released::class.java)) {
            PlayingStateHandlers(this)
        }

        stateMachineBuilder.addListener {
            TransitionDispatcher(it)
        }

        stateMachineBuilder.addListener {
            TransitionLogger(it)
        }

    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
