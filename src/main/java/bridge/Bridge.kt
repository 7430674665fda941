/*
 * Declares the contract for a named bridge method: invoke gets JSON params, an optional Request
 * that reports success data or a failure code and message, and the calling Platform.
 */
package bridge

import app.registry.ServiceRegistry

interface Bridge {
    val name: String
    fun invoke(
        params: JsonObject,
        request: Bridge.Request?,
        platform: Platform
    )
    val access: Bridge.Access?

    fun handle(registry: ServiceRegistry)

    fun release()

    enum class Access(val value: String) {
        PUBLIC("public"),
        PRIVATE("private"),
        PROTECT("protect")
    }

    interface Request {
        fun onSuccess(data: String)

        fun onFailure(code: Int, msg: String)
    }

    interface Listener {
    }
}
