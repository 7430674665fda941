package statemachine

/**
 * What a handler answers: the state to move to (the same state to stay) and the event it emits,
 * or null for none.
 */
class Transition<out S, out E>(val target: S, val effect: E?)
