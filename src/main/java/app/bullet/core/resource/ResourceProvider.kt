package app.bullet.core.resource

/**
 * Loads the resources of a container's pages.
 */
interface ResourceProvider
