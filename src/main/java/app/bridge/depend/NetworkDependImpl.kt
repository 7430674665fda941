/*
 * Sends HTTP requests described by a RequestBuilder through a service that ServiceFactory creates
 * for IBaseRuntimeTTNetApi, and wraps the outcome in a response object. Both request methods take
 * the same path: split the URL into base, path and query map, build the header list, create a
 * fresh RequestMetrics, pick the service call by HttpMethod, execute it and copy status, body and
 * headers into Ref holders. HTTP status and network exceptions are stored in those holders instead
 * of being thrown. Any other failure, or a method with no matching call, is logged and yields
 * null. The stream variant reads the whole response stream into text before returning.
 */
package app.bridge.depend

import app.http.call.Call
import app.http.call.body.ByteArrayRequestBody
import app.http.call.body.RequestBody
import app.http.call.body.ResponseStream
import app.http.call.header.Header
import app.json.JsonUtils
import app.util.http.HttpStatusException
import app.net.exception.NetworkException
import app.net.request.ServiceFactory
import app.network.metrics.RequestMetrics
import app.network4.BaseNetwork
import app.network4.HttpMethod
import app.network4.NetworkResponse
import app.network4.RequestBuilder
import app.network4.UrlBuilder
import com.bytedance.common.utility.Logger
import com.bytedance.ies.android.base.runtime.depend.INetworkDepend
import com.ss.android.ugc.aweme.commercialize.rifle.depend.IBaseRuntimeTTNetApi
import kotlin.jvm.internal.Ref
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Keeps no fields of its own; every request builds its own headers, metrics and result holders.
 */
class NetworkDependImpl : INetworkDepend {

    /**
     * Exposes the outcome through Ref holders shared with requestForString: the status code, body,
     * headers and error.
     */
    class StringResponse(
        val responseHeaders: LinkedHashMap<String, String>,
        private val statusCodeRef: Ref.IntRef,
        private val bodyTextRef: Ref.ObjectRef<String?>,
        private val errorMessageRef: Ref.ObjectRef<String>,
        private val exceptionRef: Ref.ObjectRef<Throwable?>
    ) : NetworkResponse() {
        override fun getStatusCode(): Int = statusCodeRef.element
        val body: String? get() = bodyTextRef.element
        val errorMessage: String get() = errorMessageRef.element
        val exception: Throwable? get() = exceptionRef.element
    }

    /**
     * Stream counterpart of StringResponse, built by requestForStream with the same kind of Ref
     * holders behind its getters; the executed call arrives only as a WeakReference, so this
     * object does not keep the call reachable.
     */
    class StreamResponse(
        val responseHeaders: LinkedHashMap<String, String>,
        private val statusCodeRef: Ref.IntRef,
        private val bodyTextRef: Ref.ObjectRef<String?>,
        private val errorMessageRef: Ref.ObjectRef<String>,
        private val exceptionRef: Ref.ObjectRef<Throwable?>,
        callRef: WeakReference<Call<*>>
    ) : BaseNetwork() {
        /**
         * Reads the holder on each access, so it shows the status requestForStream stored, which
         * stays 0 when execute returned null.
         */
        val statusCode: Int get() = statusCodeRef.element
        val body: String? get() = bodyTextRef.element
        val errorMessage: String get() = errorMessageRef.element
        val exception: Throwable? get() = exceptionRef.element
    }

    /**
     * Handles GET, POST and DOWNLOAD; HEAD and any other method select no call, so the method logs
     * and returns null. A non-null StreamResponse may still describe a failure, so callers check
     * exception and statusCode as well as null.
     */
    override fun requestForStream(method: HttpMethod, request: RequestBuilder): BaseNetwork? {
        try {
            // An IOException from splitting the URL reaches the outer catch and turns into a null
            // result.
            val (baseUrl, path, query) = splitUrlAndQuery(request)
            val headers = buildHeaderList(request)
            val requestMetrics = createRequestMetrics(request)
            // If createService returns null, every safe call below yields null and the method ends
            // in the call-is-null branch.
            val apiInterface =
                ServiceFactory.createService(baseUrl, IBaseRuntimeTTNetApi::class.java)
            val apiResponseCall = when (method) {
                // The service receives request.baseUrl from the builder, while the service itself
                // was created from the base URL split off by splitUrlAndQuery.
                HttpMethod.GET -> apiInterface?.doGetForStream(
                    request.baseUrl,
                    -1,
                    path,
                    query,
                    headers,
                    requestMetrics
                )

                // POST first tries the raw-body overload; if the request has no body, or that call
                // comes back null, the elvis falls back to the overload that sends request.params.
                // Example: request.body = null makes buildRequestBody return null, so the params
                // form is used directly.
                HttpMethod.POST -> {
                    val body = buildRequestBody(request)
                    (if (body != null) {
                        apiInterface?.doPostForStream(
                            request.baseUrl,
                            -1,
                            path,
                            query,
                            headers,
                            body,
                            requestMetrics
                        )
                    } else {
                        null
                    }) ?: apiInterface?.doPostForStream(
                        request.baseUrl,
                        -1,
                        path,
                        query,
                        headers,
                        request.params,
                        requestMetrics
                    )
                }

                // No stream call exists for HEAD, so it takes the null branch and the method
                // returns null.
                HttpMethod.HEAD -> null
                HttpMethod.DOWNLOAD -> {
                    apiInterface?.downloadFile(
                        request.baseUrl,
                        -1,
                        path,
                        query,
                        headers,
                        requestMetrics
                    )
                }
                else -> null
            }
            if (apiResponseCall != null) {
                // Only a weak reference to the call is handed to the response.
                val callRef = WeakReference<Call<*>>(apiResponseCall)

                // Holders start at status 0, null body and no exception; they keep these values
                // when execute returns null, so that case is reported as a StreamResponse with
                // status 0 rather than as null.
                val responseBody = Ref.ObjectRef<String?>()
                responseBody.element = null
                val responseHeaders = linkedMapOf<String, String>()
                val statusCode = Ref.IntRef()
                statusCode.element = 0
                val errorMessage = Ref.ObjectRef<String>()
                errorMessage.element = ""
                val exception = Ref.ObjectRef<Throwable?>()
                exception.element = null
                try {
                    // Exceptions other than HttpStatusException and NetworkException escape both
                    // catches and reach the outer catch, so the method returns null instead of a
                    // response.
                    val apiResponse = apiResponseCall.execute()
                    if (apiResponse != null) {
                        statusCode.element = apiResponse.rawResponse.statusCode
                        // The whole stream is read into one string before returning; a null body
                        // stays null, and a body of another type fails the cast and ends in the
                        // outer catch.
                        responseBody.element = (apiResponse.body as ResponseStream?)?.readText()
                        // A later header with the same name overwrites an earlier one, a null
                        // value is stored as an empty value, and the LinkedHashMap keeps arrival
                        // order.
                        apiResponse.rawResponse.headers?.forEach {
                            responseHeaders[it.name] = it.value ?: ""
                        }
                    }
                } catch (e: HttpStatusException) {
                    // Status code goes both into the message and into statusCode, so a 404 failure
                    // yields statusCode 404 and a message ending in ",404".
                    errorMessage.element = "${e.javaClass}:${e.message},${e.statusCode}"
                    statusCode.element = e.statusCode
                    exception.element = e
                } catch (e: NetworkException) {
                    // The message ends in a literal -1, while statusCode takes the exception's own
                    // statusCode value.
                    errorMessage.element = "${e.javaClass}:${e.message},-1"
                    statusCode.element = e.statusCode
                    exception.element = e
                }
                // Returned for success and for captured failures alike; callers tell them apart by
                // exception and statusCode.
                return StreamResponse(
                    responseHeaders,
                    statusCode,
                    responseBody,
                    errorMessage,
                    exception,
                    callRef
                )
            } else {
                Logger.d("RifleNetworkDependImpl", "call is null")
            }
        } catch (e: Throwable) {
            Logger.e("RifleNetworkDependImpl", "request failed", e)
        }
        return null
    }

    /**
     * Same flow as requestForStream, but handles GET, POST and HEAD; DOWNLOAD and any other method
     * yield null after logging.
     */
    override fun requestForString(method: HttpMethod, request: RequestBuilder): NetworkResponse? {
        try {
            val (baseUrl, path, query) = splitUrlAndQuery(request)
            val headers = buildHeaderList(request)
            val requestMetrics = createRequestMetrics(request)
            val apiInterface =
                ServiceFactory.createService(baseUrl, IBaseRuntimeTTNetApi::class.java)
            val apiResponseCall = when (method) {
                HttpMethod.GET -> apiInterface?.doGetForString(
                    request.baseUrl,
                    -1,
                    path,
                    query,
                    headers,
                    requestMetrics
                )

                // Same body-then-params fallback as the POST branch of requestForStream.
                HttpMethod.POST -> {
                    val body = buildRequestBody(request)
                    (if (body != null) {
                        apiInterface?.doPostForString(
                            request.baseUrl,
                            -1,
                            path,
                            query,
                            headers,
                            body,
                            requestMetrics
                        )
                    } else {
                        null
                    }) ?: apiInterface?.doPostForString(
                        request.baseUrl,
                        -1,
                        path,
                        query,
                        headers,
                        request.params,
                        requestMetrics
                    )
                }
                HttpMethod.HEAD -> {
                    apiInterface?.doHead(
                        request.baseUrl,
                        -1,
                        path,
                        query,
                        headers,
                        requestMetrics
                    )
                }
                HttpMethod.DOWNLOAD -> null
                else -> null
            }
            if (apiResponseCall != null) {
                // Unlike the stream variant, no reference to the call is kept; the holders are
                // passed only to the returned StringResponse.
                val responseHeaders = linkedMapOf<String, String>()
                val statusCode = Ref.IntRef()
                statusCode.element = 0
                val responseBody = Ref.ObjectRef<String?>()
                responseBody.element = null
                val errorMessage = Ref.ObjectRef<String>()
                errorMessage.element = ""
                val exception = Ref.ObjectRef<Throwable?>()
                exception.element = null
                try {
                    val apiResponse = apiResponseCall.execute()
                    if (apiResponse != null) {
                        statusCode.element = apiResponse.rawResponse.statusCode
                        // The body is assigned as the call returned it, with no stream to read; a
                        // null body leaves the holder null.
                        responseBody.element = apiResponse.body
                        apiResponse.rawResponse.headers?.forEach {
                            responseHeaders[it.name] = it.value ?: ""
                        }
                    }
                } catch (e: HttpStatusException) {
                    // Message combines exception class, message and HTTP status, and the status is
                    // also copied into statusCode.
                    errorMessage.element = "${e.javaClass}:${e.message},${e.statusCode}"
                    statusCode.element = e.statusCode
                    exception.element = e
                } catch (e: NetworkException) {
                    errorMessage.element = "${e.javaClass}:${e.message},-1"
                    statusCode.element = e.statusCode
                    exception.element = e
                }
                return StringResponse(
                    responseHeaders,
                    statusCode,
                    responseBody,
                    errorMessage,
                    exception
                )
            } else {
                Logger.d("RifleNetworkDependImpl", "call is null")
            }
        } catch (e: Throwable) {
            Logger.e("RifleNetworkDependImpl", "request failed", e)
        }
        return null
    }

    /**
     * Builds the full URL with UrlBuilder, passes an empty map that JsonUtils.splitUrlAndQuery
     * fills with the query, and packs the pair it returns together with that map as base URL, path
     * and query.
     */
    @Throws(IOException::class)
    fun splitUrlAndQuery(request: RequestBuilder): Triple<String, String, LinkedHashMap<String, String>> {
        val query = linkedMapOf<String, String>()
        val pair = JsonUtils.splitUrlAndQuery(
            UrlBuilder(request.url).build(), query
        )
        return Triple(pair.first, pair.second, query)
    }

    /**
     * Copies request headers in map order, or starts from an empty list when there are none, then
     * appends Content-Type when contentType is set. A Content-Type already present in
     * request.headers is kept, so both entries end up in the list.
     */
    fun buildHeaderList(request: RequestBuilder): List<Header> {
        val headers = request.headers?.map { Header(it.key, it.value) }?.toMutableList()
            ?: mutableListOf()
        (request.contentType)?.let {
            headers.add(Header("Content-Type", it))
        }
        return headers
    }

    /**
     * Wraps request.body in a ByteArrayRequestBody with the request's contentType; returns null
     * when there is no body, which sends the POST branches to the params overload.
     */
    fun buildRequestBody(
        request: RequestBuilder
    ): RequestBody? {
        return request.body?.run {
            ByteArrayRequestBody(request.contentType, this)
        }
    }

    /**
     * Each request gets a new RequestMetrics whose connect, send and receive times start at 0.
     */
    fun createRequestMetrics(
        request: RequestBuilder
    ): RequestMetrics {
        return RequestMetrics().apply {
            connectTime = 0
            sendTime = 0
            receiveTime = 0
        }
    }
}
