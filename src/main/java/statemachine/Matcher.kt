package statemachine

/**
 * Matches states or actions by their class, so one definition covers every value of that class.
 */
class Matcher<T : Any, out R : T> private constructor(private val clazz: Class<out R>) {

    fun matches(value: T): Boolean = clazz.isInstance(value)

    companion object {
        @JvmStatic
        fun <T : Any, R : T> any(clazz: Class<R>): Matcher<T, R> = Matcher(clazz)
    }
}
