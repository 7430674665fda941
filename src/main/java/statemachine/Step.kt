package statemachine

/**
 * One dispatched action as the builder's listeners see it: from [state] by [event] (the action),
 * either to [Transition.target] with its [Transition.effect], or [Invalid] when no handler took it.
 */
sealed class Step<out S, out A, out E>(val state: S, val event: A) {

    class Transition<out S, out A, out E>(state: S, event: A, val target: S, val effect: E?) : Step<S, A, E>(state, event)

    class Invalid<out S, out A, out E>(state: S, event: A) : Step<S, A, E>(state, event)
}
