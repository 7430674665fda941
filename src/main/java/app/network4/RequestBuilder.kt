/*
 * Every RequestBuilder shares the one static networkDepend in its companion, so it must be
 * assigned before buildGet or post can return anything but null. The setters return the builder so
 * calls can be chained.
 */
package app.network4

import android.text.TextUtils
import com.bytedance.ies.android.base.runtime.depend.INetworkDepend

/**
 * 网络请求调用入口类。
 * 该类利用 Dispatcher 来进行实际的请求分发。
 * 通过set方法传入请求头、内容类型等信息，最后由 INetworkDepend 执行请求。
 */
class RequestBuilder(var url: String) {
    companion object Dispatcher {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        var networkDepend: INetworkDepend? = null

        // 交给 INetworkDepend 执行请求，未注入时返回 null
        fun execute(method: HttpMethod, request: RequestBuilder): NetworkResponse? {
            return networkDepend?.requestForString(method, request)
        }
    }
    var headers: LinkedHashMap<String, String>? = null
        private set
    var params: Map<String, String>? = null
        private set
    var contentType: String? = null
        private set
    private var isBodySet = false
    var body: ByteArray? = null

    /** The scheme and host that url is under, such as https://api.example. */
    val baseUrl: String
        get() = android.net.Uri.parse(url).let { "${it.scheme}://${it.encodedAuthority}" }

    fun setContentType(contentType: String): RequestBuilder {
        this.contentType = contentType
        return this
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes to that map are seen by
     * this builder.
     */
    fun setHeaders(headers: LinkedHashMap<String, String>): RequestBuilder {
        this.headers = headers
        return this
    }

    fun buildGet(): NetworkResponse? {
        params?.takeIf { it.isNotEmpty() }?.let { param ->
            val builder = UrlBuilder(url)
            for (k in param.keys) {
                if (TextUtils.isEmpty(k)) continue
                param[k]?.let { v->
                    builder.addParam(k, v)
                }
            }
            this.url = builder.build()
        }
        return Dispatcher.execute(HttpMethod.GET, this)
    }

    fun post(): NetworkResponse? {
        return Dispatcher.execute(HttpMethod.POST, this)
    }

}
