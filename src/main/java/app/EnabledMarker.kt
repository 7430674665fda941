package app

/**
 * Registered in a container's services; while enabled, dispatched values go to its ChangeListener.
 */
class EnabledMarker(val enabled: Boolean)
