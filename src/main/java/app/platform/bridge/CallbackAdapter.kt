/*
 * Wraps a kit method callback as the request object passed to bridge invocations.
 */
package app.platform.bridge

import app.kit.bridge.merge.JsMethodSpec
import bridge.Bridge

internal class CallbackAdapter(callback: JsMethodSpec.MethodCallback) : Bridge.Request {

    override fun onSuccess(data: String) {
    }

    override fun onFailure(code: Int, msg: String) {
    }
}
