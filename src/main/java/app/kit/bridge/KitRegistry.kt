package app.kit.bridge

/**
 * The page instances of a container, one per kit class.
 */
interface KitRegistry {
    fun <T : KitApi<*, *, *, *>> getKit(clazz: Class<out T>): BulletInstance?

    fun findBySessionId(sessionId: String): BulletInstance?

    fun release()

    fun <T : KitApi<*, *, *, *>> register(clazz: Class<out T>, instance: BulletInstance)
}
