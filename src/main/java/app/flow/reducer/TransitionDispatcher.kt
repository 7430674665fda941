/*
 * Forwards state-machine steps to the observers registered in PlayerController. Only steps that
 * are a Step.Transition with a non-null effect are dispatched. Each one is wrapped as a
 * StateMachine.Transition of the step and its effect.
 */
package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import statemachine.StateMachine
import statemachine.Step

object TransitionDispatcher {

    operator fun invoke(transition: Step<PlayerState, PlayerAction, PlayerEvent>) {

        if (PatchProxy.proxy(
                arrayOf<Any>(transition),this, changeQuickRedirect, false, 18388
            ).isSupported
        ) {
            return
        }

        if (transition is Step.Transition<PlayerState, PlayerAction, PlayerEvent> && transition.effect != null) {
            val action = transition.event
            for (listener in PlayerController.observers) {
                // PlaybackStateObserver listeners are filtered: a PauseAction or ResumeAction
                // whose notifyUI is false is skipped for them, while every other observer still
                // receives it. Because && binds tighter than ||, each action type is tested
                // against its own flag.
                if (listener is PlaybackStateObserver) {
                    // 不需要通知 UI 的暂停/恢复不分发给 UI 监听
                    if (action is PlayerAction.PauseAction && !action.notifyUI || action is PlayerAction.ResumeAction && !action.notifyUI) {
                        continue
                    }
                    listener.onTransition(StateMachine.Transition(transition, transition.effect))
                    continue
                }
                listener.onTransition(StateMachine.Transition(transition, transition.effect))
            }
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
