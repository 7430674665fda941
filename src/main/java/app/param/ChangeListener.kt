package app.param

/**
 * Takes dispatched values in place of the params, and is asked for a param's value when it is read
 * before anything has set it.
 */
interface ChangeListener {
    fun <R> onValue(type: Class<R>, value: R)

    fun onValueRequested(param: SettingEntry<*>)
}
