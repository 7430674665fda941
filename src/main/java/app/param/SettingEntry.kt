package app.param

interface SettingEntry<T> {
    fun getKey(): String

    fun getValue(): T?

    fun setValue(value: T?)

    fun isSet(): Boolean

    /**
     * This T is the method's own type parameter, independent of the interface's T.
     */
    fun <T> getOrDefault(clazz: Class<T>, defaultValue: T): T

    fun <T> putValue(clazz: Class<T>, value: T)


    fun addChangeListener(changeListener: ChangeListener)
}
