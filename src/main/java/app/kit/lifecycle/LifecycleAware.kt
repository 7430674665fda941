package app.kit.lifecycle

/**
 * A component that follows its host's lifecycle.
 */
interface LifecycleAware
