package app.kit.lifecycle

/**
 * Supplies the view that backs a container host.
 */
interface Provider
