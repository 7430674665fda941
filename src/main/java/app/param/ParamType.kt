/*
 * Holds, per input class, how to read and write a value of type T. A parser turns an input object
 * and a key into T, and a builder writes a T back into an input object under a key. Callers
 * register with addParser/addBuilder and look up with findParser/findBuilder by the exact Class. A
 * later registration for the same class replaces the earlier one.
 */
package app.param

class ParamType<T>(val type: Class<T>) : ParamKey<T> {

    // input type -> parser R.(String) -> T
    private val parsers: MutableMap<Class<*>, Function2<*, String, T>> = mutableMapOf()

    // input type -> builder R.(String, T) -> R
    private val builders: MutableMap<Class<*>, Function3<*, String, *, *>> = mutableMapOf()

    override fun <R> addParser(inputType: Class<R>, parser: R.(String?) -> T) {
        parsers[inputType] = parser
    }

    override fun <R> addBuilder(inputType: Class<R>, builder: R.(String, T) -> R) {
        builders[inputType] = builder
    }

    override fun <R> findBuilder(inputType: Class<R>): (R.(String, T) -> R)? {
        // The cast is unchecked, so each entry must have been registered under its matching Class;
        // an unregistered class gives null.
        return builders[inputType] as (R.(String, T) -> R)?
    }

    override fun <R> findParser(inputType: Class<R>): (R.(String?) -> T)? {
        return parsers[inputType] as (R.(String?) -> T)?
    }

    override fun toString() = "ParamType: ${type.canonicalName}"
}
