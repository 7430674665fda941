package app.param

/**
 * Self-typed via T so subclasses can return their own type; build produces the dispatcher.
 */
abstract class BaseParam<T : BaseParam<T, S, R>, S : ValueDispatcher, R>(
    val value: R
) :
    ValueProducer<R> {

    abstract fun build(): S

    /**
     * The held value written through by every param of the dispatcher that has one to write.
     */
    fun getTypedValue(clazz: Class<R>): R {
        var result = value
        for (param in build().getParams()) {
            result = param.getOrDefault(clazz, result)
        }
        return result
    }
}
