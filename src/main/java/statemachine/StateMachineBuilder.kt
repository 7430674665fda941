package statemachine

/**
 * Collects the initial state, the handlers of each state and the listeners of a [StateMachine].
 */
class StateMachineBuilder<S : Any, A : Any, E : Any> {

    internal var initial: S? = null
    internal val scopes = ArrayList<Pair<Matcher<S, S>, StateScope<*>>>()
    internal val listeners = ArrayList<(Step<S, A, E>) -> Unit>()

    fun initialState(state: S) {
        initial = state
    }

    fun <T : S> state(matcher: Matcher<S, T>, init: StateScope<T>.() -> Unit) {
        scopes.add(Pair(matcher, StateScope<T>().apply(init)))
    }

    fun addListener(listener: (Step<S, A, E>) -> Unit) {
        listeners.add(listener)
    }

    internal fun handle(state: S, action: A): Transition<S, E>? {
        val scope = scopes.firstOrNull { it.first.matches(state) }?.second ?: return null
        return scope.handle(state, action)
    }

    /** The actions that one state accepts, each with the handler that answers it. */
    inner class StateScope<T : S> {

        private val handlers = ArrayList<Pair<Matcher<A, A>, (T, A) -> Transition<S, E>>>()

        @Suppress("UNCHECKED_CAST")
        fun <R : A> on(matcher: Matcher<A, R>, handler: (T, R) -> Transition<S, E>) {
            handlers.add(Pair(matcher, { state: T, action: A -> handler(state, action as R) }))
        }

        fun transitionTo(state: T, target: S, event: E?): Transition<S, E> = Transition(target, event)

        fun dontTransition(state: T, event: E?): Transition<S, E> = Transition(state, event)

        @Suppress("UNCHECKED_CAST")
        internal fun handle(state: S, action: A): Transition<S, E>? =
            handlers.firstOrNull { it.first.matches(action) }?.second?.invoke(state as T, action)
    }
}
