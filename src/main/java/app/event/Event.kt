package app.event

/**
 * An event by its name.
 */
open class Event(@JvmField val event: String)
