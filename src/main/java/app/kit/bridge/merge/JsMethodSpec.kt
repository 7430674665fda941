package app.kit.bridge.merge

import org.json.JSONObject

/**
 * A method that a page's JS bridge offers, with who may call it.
 */
interface JsMethodSpec {
    enum class Visibility { PUBLIC, PRIVATE, PROTECT }

    /**
     * Hears how a call of the method ends.
     */
    interface MethodCallback {
        fun onSuccess(data: JSONObject)

        fun onError(code: Int, msg: String)
    }

    val name: String

    fun invoke(params: JSONObject, callback: MethodCallback)

    fun getScope(): Visibility

    fun allowsMultipleInstances(): Boolean

    fun release()
}
