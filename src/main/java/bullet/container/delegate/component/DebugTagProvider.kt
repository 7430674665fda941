package bullet.container.delegate.component

/**
 * A kit instance that names itself on the debug tag of its container.
 */
interface DebugTagProvider {
    fun getDebugTag(): String?
}
