/*
 * Turns name/value pairs into an encoded query string and appends it to a base url. The addParam
 * overloads fill a map that build joins through the companion's encode. The companion's build also
 * adds Bundle values and passes the result through an optional hook.
 */
package app.network4

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.rifle.bridge.UrlSchemeUtils
import rifle.ad.webinfo.WebKitUrlHook
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 用于构建URL。
 * 添加参数、对参数进行编码、拼接起新的url等功能。
 */
class UrlBuilder(var baseUrl: String) {
    /**
     * A HashMap: adding a name again replaces its value, and pairs come out in hash order, not
     * insertion order.
     */
    private val queryParams: HashMap<String, String> = HashMap()
    /**
     * Nothing here changes it, so build always encodes with UTF-8.
     */
    private var encoding = "UTF-8"

    fun addParam(name: String, value: String): UrlBuilder? {
        queryParams[name] = value
        return this
    }

    fun addParam(name: String, value: Int): UrlBuilder? = addParam(name, value.toString())

    fun addParam(name: String, value: Long): UrlBuilder? = addParam(name, value.toString())

    fun addStringParam(name: String, value: String?): UrlBuilder? = addParam(name, value ?: "")

    fun addIntParam(name: String, value: Int): UrlBuilder? = addParam(name, value)

    fun addLongParam(name: String, value: Long): UrlBuilder? = addParam(name, value)

    fun build(): String {
        if (queryParams.isEmpty()) {
            return baseUrl
        }
        val query: String = UrlEncoder.
        encode(queryParams, encoding)
        if (!TextUtils.isEmpty(baseUrl)) {
            return if (baseUrl.indexOf('?') >= 0) {
                "$baseUrl&$query"
            } else {
                "$baseUrl?$query"
            }
        }
        return query
    }

    override fun toString(): String {
        return build()
    }

    companion object UrlEncoder {
        /**
         * A container page's uri: the bundle's values join the query only for a white-listed url,
         * then the web kit's hook may rewrite it.
         */
        fun build(url: String, whiteList: List<String>?, bundle: Bundle?, hook: WebKitUrlHook?): Uri {
            val builder = UrlBuilder(url)
            // Bundle values join only when the white-list check returns true; null values are
            // skipped, and the others are added through toString.
            if (bundle != null && UrlSchemeUtils.matchesWhiteList(url, null, whiteList)) {
                for (key in bundle.keySet()) {
                    @Suppress("DEPRECATION")
                    bundle.get(key)?.let { builder.addParam(key, it.toString()) }
                }
            }
            val uri = Uri.parse(builder.build())
            // Falls back to the unhooked uri when hook is null or returns null.
            return hook?.hookUrl(uri) ?: uri
        }

        /**
         * A null encoding uses ENCODING_PATCH, the NULL_ENCODING_PATCH sentinel returns content as
         * is, and other names go to URLEncoder, where a b&c becomes a+b%26c in UTF-8. An unknown
         * charset is rethrown as IllegalArgumentException.
         */
        fun encode(content: String, encoding: String?): String {
            return try {
                if (encoding == null) {
                    URLEncoder.encode(content, ENCODING_PATCH)
                } else if (encoding == NULL_ENCODING_PATCH) {
                    content
                } else URLEncoder.encode(content, encoding)
            } catch (e: UnsupportedEncodingException) {
                throw IllegalArgumentException(e)
            }
        }

        /**
         * Joins encoded pairs as name=value with & between them; an empty map yields an empty
         * string.
         */
        private fun encode(params: Map<String, String>, paramsEncoding: String?): String {
            val encodedParams = StringBuilder()
            if (params != null) {
                val keys = params.keys
                if (!keys.isEmpty()) {
                    for (k in keys) {
                        val encodedName = encode(k, paramsEncoding)
                        val value = params[k]
                        val encodedValue = value?.let { encode(it, paramsEncoding) } ?: ""
                        if (encodedParams.length > 0) {
                            encodedParams.append("&")
                        }
                        encodedParams.append(encodedName).append("=").append(encodedValue)
                    }
                    return encodedParams.toString()
                }
            }
            return ""
        }

        private const val NULL_ENCODING_PATCH = "null_encoding"
        private const val ENCODING_PATCH = "ISO_8859_1"
    }
}
