package app.launch

import org.greenrobot.eventbus.EventBus

/**
 * Hands a voice command (or the event it becomes) to the app's subscribers on the event bus.
 */
object VoiceSender {
    @JvmStatic
    fun send(event: Any) {
        EventBus.getDefault().post(event)
    }
}
