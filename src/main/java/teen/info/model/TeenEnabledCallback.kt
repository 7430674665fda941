package teen.info.model

/**
 * Callback told when an enabled flag switches on or off.
 */
interface TeenEnabledCallback {
    fun onEnabledChanged(enabled: Boolean)
}
