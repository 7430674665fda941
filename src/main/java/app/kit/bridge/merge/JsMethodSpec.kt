package app.kit.bridge.merge

/**
 * A method that a page's JS bridge offers, with who may call it.
 */
interface JsMethodSpec {
    enum class Visibility { PUBLIC, PRIVATE, PROTECT }

    fun getScope(): Visibility

    fun allowsMultipleInstances(): Boolean

    fun release()
}
