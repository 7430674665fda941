package app.param

/**
 * A value with the input type that the params read it as.
 */
@Suppress("UNCHECKED_CAST")
class TypedValue2<T>(type: Class<T>, value: T) {
    val type = type as Class<Any?>

    val value: Any? = value
}
