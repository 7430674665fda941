package app.flow.reducer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import statemachine.Step

object TransitionDispatcher {

    /**
     * Forwards real transitions that carry an effect to every registered controller listener.
     */
    operator fun invoke(transition: Step<PlayerState, PlayerAction, PlayerEvent>) {

        if (PatchProxy.proxy(
                arrayOf<Any>(transition),this, changeQuickRedirect, false, 18388
            ).isSupported
        ) {
            return
        }

        // Steps that are not transitions, and transitions without an effect, reach no listener.
        if (transition is Step.Transition<PlayerState, PlayerAction, PlayerEvent> && transition.effect != null) {
            val action = transition.event
            for (listener in PlayerController.transitionListeners) {
                // UI listeners skip pause and resume actions whose notifyUi is false. Every other
                // listener always receives the transition.
                if (listener is UiTransitionListener) {
                    // 不需要通知 UI 的暂停/恢复不分发给 UI 监听
                    if (action is PlayerAction.PauseAction && !action.notifyUi || action is PlayerAction.ResumeAction && !action.notifyUi) {
                        continue
                    }
                    listener.onTransition(transition)
                    continue
                }
                listener.onTransition(transition)
            }
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
