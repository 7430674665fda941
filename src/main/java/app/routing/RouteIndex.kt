package app.routing

/**
 * A prebuilt index of routes that a registry may start from.
 */
interface RouteIndex
