package app.kit.bridge.merge

/**
 * An event sent to a page, by name, with its params.
 */
interface Event {
    val name: String
    val params: Any?
}
