/*
 * Builds a "delay_init" record and sends it under the "rifle_exception" event name, but only when
 * report runs off the main thread. The constructor fills in the type, the origin URL and scene
 * when they are non-empty, and an "extra" object with the function and thread names. It then adds
 * every entry found in the map after appLogDepend.a has been called.
 */
package app.rifle.event

import android.os.Looper
import app.depend.HostContextHolder
import org.json.JSONObject

class DelayInitEvent(scene: String?, originUrl: String?, funcName: String?) : RifleEvent() {
    var threadName: String = ""

    init {
        put("type", "delay_init")
        if (!originUrl.isNullOrEmpty()) {
            put("origin_url", originUrl)
        }
        if (!scene.isNullOrEmpty()) {
            put("scene", scene)
        }
        // A failure while building "extra" is swallowed, and the event is then sent without that
        // key.
        runCatching {
            val extra = JSONObject()
            extra.put("func_name", funcName)
            extra.put("thread_name", Thread.currentThread().name ?: "")
            put("extra", extra)
        }
        val commonParams = hashMapOf<String, Any>()
        HostContextHolder.appLogDepend?.a(commonParams)
        if (commonParams.isNotEmpty()) {
            commonParams.forEach {
                put(it.key, it.value)
            }
        }
    }

    override fun getEventName(): String {
        return "rifle_exception"
    }

    companion object {
        fun report(scene: String? = null, originUrl: String? = null, funcName: String? = null) {
            // Threads without a looper get null here, which also differs from the main looper, so
            // those threads report too.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                val event = DelayInitEvent(scene, originUrl, funcName)
                event.reportEvent()
            }
        }
    }
}
