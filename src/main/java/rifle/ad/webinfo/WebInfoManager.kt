package rifle.ad.webinfo

import android.os.Handler
import android.util.Log
import com.ss.android.common.util.NetworkUtils
import app.depend.HostContextHolder
import app.ad.params.PluginFactory
import app.ad.params.bundle.AdExtraParams
import app.ad.params.bundle.AdViewModel
import app.ad.params.base.BaseParams
import app.rifle.config.ConfigManager
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 广告回传信息收集及上报
 */
class WebInfoManager {
    companion object {
        val instance= WebInfoManager()
        val tag = WebInfoManager::class.java.simpleName

        val handlerLazy = lazy { Handler() }
        val dataMapLazy = lazy { ConcurrentHashMap<String, String>() }
        val headerMapLazy = lazy { ConcurrentHashMap<String, Map<String, String>>() }
        // 已发起的上报次数
        val requestCount = AtomicInteger(0)
    }

    /**
     * 判断当前页面是否该上报回传信息
     */
    fun canUpload(ad: PluginFactory, params: BaseParams): Boolean {
        if (ad is AdViewModel && params is AdExtraParams) {
            val enabled = params.enableWebInfoPassBack.value
            if (enabled == true) {
                // 判断上报次数是否已达上限
                val limit = ConfigManager.getInstance().landPageSettings?.webInfoReportLimit ?: 0
                if (limit > 0 && requestCount.get() >= limit) {
                    return false
                }
                val context = HostContextHolder.hostContextDepend?.applicationContext
                return !(ConfigManager.getInstance().landPageSettings?.isWebInfoReportWifiOnly ?: false) || (context != null && NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.WIFI)
            }
        }
        return false
    }

    /**
     * 页面销毁时，可上报则上报已收集的回传信息
     */
    fun destroy(ad: PluginFactory?, params: BaseParams?) {
        if (ad != null && params != null && canUpload(ad, params)) {
            getHandler2().post(AdPassBackTask(ad))
        }
    }

    /**
     * gzip压缩
     */
    fun gzipCompress(primStr: String?, charsetName: String): ByteArray? {
        if (primStr == null || primStr.isEmpty()) {
            return null
        }
        val out = ByteArrayOutputStream()
        var gzip: GZIPOutputStream? = null
        try {
            gzip = GZIPOutputStream(out)
            gzip.write(primStr.toByteArray(Charset.forName(charsetName)))
        } catch (e: IOException) {
            Log.e("gzip compress error.", e.message)
        } finally {
            gzip?.close()
        }
        return out.toByteArray()
    }

    /**
     * aes加密
     */
    fun aesEncrypt(key: ByteArray, clear: ByteArray): ByteArray? {
        val keySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        return cipher.doFinal(clear)
    }

    /**
     * 获取加密秘钥
     */
    fun getKey(): String {
        val encodeKey = "AES_KEY_PLACEHLD"
        return "KEY_PLACEHLD"+ encodeKey.subSequence(0, 4)
    }

    /**
     * Html返回结果设置为Map的value
     */
    fun putPageHtml(key: String, value: String?) {
        if (value != null) {
            getDataMap2()[key] = value.removeSurrounding("\"")
        }
    }

    fun decodeUrl(key: String): String {
        return URLDecoder.decode(key, "UTF-8")
    }

    fun encodeUrl(key: String): String {
        return URLEncoder.encode(key, "UTF-8")
    }

    fun getHandler2(): Handler {
        return handlerLazy.value
    }

    fun getDataMap2(): MutableMap<String, String> {
        return dataMapLazy.value
    }

    fun getHeaderMap2(): MutableMap<String, Map<String, String>> {
        return headerMapLazy.value
    }
}
