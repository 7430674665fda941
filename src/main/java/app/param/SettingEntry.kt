/*
 * Describes a keyed setting with a nullable value, typed get-or-default and put calls taking a
 * Class, and change listener registration.
 */
package app.param

interface SettingEntry<T> {
    val key: String

    var value: T?

    val isSet: Boolean

    fun <T> getOrDefault(clazz: Class<T>, defaultValue: T): T

    fun <T> putValue(clazz: Class<T>, value: T)


    fun addChangeListener(changeListener: ChangeListener)
}
