package app.kit.bridge

/**
 * A component that hears about the kit instances it loads.
 */
interface InstanceListener
