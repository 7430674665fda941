package app.rifle.host

/**
 * Marker type with no members, passed to ContainerHost.setCallback.
 */
interface ContainerCallback
