package statemachine

/**
 * Holds the current state; each dispatched action runs the handler that the current state has for
 * it, moves to the state it answers and tells the builder's listeners the step.
 */
class StateMachine<S : Any, A : Any, E : Any> private constructor(
    private val builder: StateMachineBuilder<S, A, E>
) {

    private var state: S = requireNotNull(builder.initial) { "no initial state" }

    fun currentState(): S = state

    fun dispatch(action: A): Step<S, A, E> {
        val step = synchronized(this) {
            val from = state
            val answer = builder.handle(from, action)
            if (answer == null) {
                Step.Invalid(from, action)
            } else {
                state = answer.target
                Step.Transition(from, action, answer.target, answer.effect)
            }
        }
        builder.listeners.forEach { it(step) }
        return step
    }

    /** A step that emitted an event, as the transition listeners see it. */
    class Transition<out S, out A, out E>(val from: S, val action: A, val event: E, val to: S) {
        constructor(step: Step.Transition<S, A, E>, event: E) : this(step.state, step.event, event, step.target)
    }

    companion object {
        @JvmStatic
        fun <S : Any, A : Any, E : Any> create(init: StateMachineBuilder<S, A, E>.() -> Unit): StateMachine<S, A, E> =
            StateMachine(StateMachineBuilder<S, A, E>().apply(init))
    }
}
