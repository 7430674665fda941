package app.kit.bridge

import app.kit.bridge.merge.Event

/**
 * One page loaded in a kit: its session, its renderer, and the events sent to it.
 */
interface BulletInstance {
    class Session(@JvmField val sessionId: String)

    val session: Session

    val kitType: KitType

    fun onEvent(event: Event)

    /**
     * The page params of the given type that the instance was loaded with, if any.
     */
    fun <T> findParams(clazz: Class<T>): T? = null

    fun release()
}
