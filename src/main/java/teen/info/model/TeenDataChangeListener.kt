package teen.info.model

/**
 * Callback given a new DeviceTeenResponse together with the previous one, which may be null.
 */
interface TeenDataChangeListener {
    fun onDataChanged(oldData: DeviceTeenResponse?, newData: DeviceTeenResponse)
}
