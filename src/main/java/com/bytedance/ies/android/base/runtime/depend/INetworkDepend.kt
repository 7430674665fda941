package com.bytedance.ies.android.base.runtime.depend

import app.network4.BaseNetwork
import app.network4.HttpMethod
import app.network4.NetworkResponse
import app.network4.RequestBuilder

/**
 * The web container's host dependency that carries its requests: RequestBuilder hands each
 * request here, and the host answers with the response text or stream (null when it sends none).
 */
interface INetworkDepend {
    fun requestForString(method: HttpMethod, request: RequestBuilder): NetworkResponse?

    fun requestForStream(method: HttpMethod, request: RequestBuilder): BaseNetwork?
}
