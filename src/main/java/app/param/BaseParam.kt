package app.param

/**
 * Self-typed via T so subclasses can return their own type; build produces the dispatcher.
 */
abstract class BaseParam<T : BaseParam<T, S, R>, S : ValueDispatcher, R>(
    override val value: R
) :
    ValueProducer<R> {

    abstract fun build(): S
}
