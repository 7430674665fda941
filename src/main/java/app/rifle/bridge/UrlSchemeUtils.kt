/*
 * Helpers that classify and rewrite URLs by scheme. They tell http(s), internal and app schemes
 * apart, match a URL against a white list, rewrite internal schemes to the host app's own scheme
 * and build the JSON that describes an ad page. The app scheme is derived on each call from the
 * host app id in HostContextHolder, so isAppScheme and ensureAppScheme follow whatever host
 * context is set. Every method checks PatchProxy first and returns the patched result when it is
 * supported.
 */
package app.rifle.bridge

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util.system.device.DeviceUtils
import common.util.AdUtils
import app.depend.HostContextHolder
import org.json.JSONObject

/**
 * @description url相关方法
 */
internal object UrlSchemeUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val enabled = DeviceUtils.isEnabled

    init {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1404)
    }

    /**
     * Builds {label: browser, ext_json: {...}}, adding the optional keys only for non-empty
     * inputs. For example, adId 0 with an empty referer gives ext_json {pageUrl, ad_id: 0,
     * in_white_list: 1}.
     */
    fun buildAdJson(adId: Long, logExtra: String?, downloadUrl: String, refererUrl: String?,
                    initUrl: String?): JSONObject {
        val result = PatchProxy.proxy(arrayOf<Any?>(adId, logExtra, downloadUrl, refererUrl, initUrl), this, changeQuickRedirect, false, 1402)
        if (result.isSupported) {
            return result.result as JSONObject
        }
        val json = JSONObject()
        val extJson = JSONObject()
        try {
            json.put("label", "browser")
            extJson.put("pageUrl", downloadUrl)
            if (!TextUtils.isEmpty(refererUrl)) {
                extJson.put("referer_url", refererUrl)
            }
            // init_url is written only when a referer is present and differs from initUrl; a null
            // initUrl makes JSONObject.put remove the key, so it stays absent.
            if (!TextUtils.isEmpty(refererUrl) && refererUrl != initUrl) {
                extJson.put("init_url", initUrl)
            }
            extJson.put("ad_id", adId)
            if (!TextUtils.isEmpty(logExtra)) {
                extJson.put("log_extra", logExtra)
            }
            // A non-positive adId marks the entry as white-listed.
            if (adId <= 0) {
                extJson.put("in_white_list", 1)
            }
            json.put("ext_json", extJson)
        } catch (ex: Exception) {
        }
        // A JSON exception stops the filling where it happened, and the partly built object is
        // returned; ext_json is missing if the failure came before it was attached.
        return json
    }

    fun buildAppScheme(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1405)
        if (result.isSupported) {
            return result.result as String
        }
        // isAppScheme compares against this value and ensureAppScheme substitutes it: the fixed
        // prefix followed by the host app id.
        return "snssdk" + HostContextHolder.hostContextDepend?.appId
    }

    fun getWhiteListHosts(): List<String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1414)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<String>
        }
        return listOf("host")
    }


    /**
     * 由调用方传入schema，这样可以避免调用parse方法解析完整的url。
     *
     * @param whiteListUrls        解析好的白名单列表
     * @param schemeHost    可以使用parse解析出来
     */
    fun matchesWhiteList(uri: String?, schemeHost: String?, whiteListUrls: List<String>?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri, schemeHost, whiteListUrls), this, changeQuickRedirect, false, 1407)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // An empty uri, or a null or empty white list, never matches, even for sslocal.
        if (TextUtils.isEmpty(uri)) {
            return false
        }
        if (whiteListUrls == null || whiteListUrls.isEmpty()) {
            return false
        }

        // When no schemeHost is passed, the scheme is parsed from uri; an empty string that is
        // passed in is kept as is.
        var scheme = schemeHost

        if (null == scheme) {
            scheme = Uri.parse(uri).scheme

        }

        //sslocal 为内部 scheme，默认是白名单
        if (TextUtils.equals(scheme, "sslocal")) {
            return true
        }


        // Returns on the first white-list entry that isMatcher accepts.
        for (target in whiteListUrls) {
            if (isMatcher(uri, scheme, target)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否白名单
     */
    private fun isMatcher(srcUrl: String?, srcScheme: String?, targetUrl: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(srcUrl, srcScheme, targetUrl), this, changeQuickRedirect, false, 1417)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (srcUrl != null && srcScheme != null && targetUrl != null) if (!targetUrl.contains(":")) TextUtils.equals(srcScheme, targetUrl) else srcUrl.startsWith(targetUrl) else false
    }

    fun isHttpUrl(url: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 1415)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !AdUtils.isBlank(url) && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))
    }

    fun isLocalScheme(schemeHost: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(schemeHost), this, changeQuickRedirect, false, 1411)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only these two internal names count as local; null gives false.
        return "sslocal" == schemeHost || "localsdk" == schemeHost
    }

    fun isAppScheme(scheme: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(scheme), this, changeQuickRedirect, false, 1406)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (TextUtils.isEmpty(scheme)) {
            return false
        }
        if ("sslocal" == scheme) {
            return true
        }
        // Any scheme other than sslocal must exactly equal the built app scheme, with case
        // counted.
        val appScheme = buildAppScheme()
        return !TextUtils.isEmpty(appScheme) && appScheme == scheme
    }

    /**
     * 自动将内部的scheme拼成app自己的
     */
    fun ensureAppScheme(url: String): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 1409)
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        // Blank input is returned unchanged.
        if (AdUtils.isBlank(url)) {
            return url
        }
        var result = url
        try {
            val uri = Uri.parse(result)
            val scheme = uri.scheme
            val appScheme = buildAppScheme()
            if (isLocalScheme(scheme)) {
                result = result.replace(scheme, appScheme)
            }
        } catch (ignore: Exception) {
        }

        return result
    }
}
