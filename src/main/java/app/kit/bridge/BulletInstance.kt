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

    fun release()
}
