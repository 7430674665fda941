package app.param

/**
 * How values of one type are read from and written into each kind of input (Bundle, Uri, Map...).
 */
interface ParamKey<out T> {
    fun <R> addParser(inputType: Class<R>, parser: R.(String?) -> @UnsafeVariance T)

    fun <R> addBuilder(inputType: Class<R>, builder: R.(String, @UnsafeVariance T) -> R)

    fun <R> findBuilder(inputType: Class<R>): (R.(String, @UnsafeVariance T) -> R)?

    fun <R> findParser(inputType: Class<R>): (R.(String?) -> T)?
}
