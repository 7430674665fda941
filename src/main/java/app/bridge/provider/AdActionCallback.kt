package app.bridge.provider

/**
 * The data of one ad's download action, and what is told of its progress.
 */
open class AdActionCallback
