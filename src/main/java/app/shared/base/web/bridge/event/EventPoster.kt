package app.shared.base.web.bridge.event

import org.greenrobot.eventbus.EventBus

/**
 * Posts bridge events on the app's event bus.
 */
object EventPoster {
    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
