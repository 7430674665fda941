package rifle.ad.webinfo

import android.util.Base64
import app.net.HexUtil
import com.ss.android.common.util.NetworkUtils
import app.depend.HostContextHolder
import app.rifle.base.runtime.thread.MainThreadExecutor
import app.ad.params.PluginFactory
import app.ad.params.bundle.AdViewModel
import com.bytedance.ies.android.rifle.RifleWebImplProvider
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

class AdPassBackTask(private val ad: PluginFactory) : Runnable {
    override fun run() {
        val manager = WebInfoManager.instance
        if (ad is AdViewModel && manager.getDataMap2().isNotEmpty()) {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            for ((k, v) in manager.getDataMap2()) {
                val pageObject = JSONObject()
                val url = manager.decodeUrl(k)
                val html = manager.decodeUrl(v)
                pageObject.put("url", url)
                pageObject.put("html", html)
                val headerMap = manager.getHeaderMap2()[HexUtil.md5String(url)]
                if (!headerMap.isNullOrEmpty()) {
                    val headersObject = JSONObject()
                    for ((headerKey, headerValue) in headerMap) {
                        headersObject.put(headerKey, headerValue)
                    }
                    pageObject.put("headers", headersObject)
                }
                jsonArray.put(pageObject)
            }
            jsonObject.put("pages", jsonArray)
            jsonObject.put("ad_id", ad.adId.value)
            var cid = 0L
            try {
                cid = (ad as AdViewModel).creativeId.value?.toLongOrNull() ?: 0
            } catch (e: Exception) {
            }
            jsonObject.put("cid", cid)
            jsonObject.put("log_extra", ad.logExtra.value)
            jsonObject.put("timestamp", Date().time)
            val depend = HostContextHolder.hostContextDepend
            if (depend != null) {
                val appContext = depend.applicationContext
                if (appContext != null) {
                    jsonObject.put("network_type", NetworkUtils.getNetworkType(appContext).value)
                }
            }
            RifleWebImplProvider.getDepend()?.reportEvent(jsonObject)
            var bytes: ByteArray?
            var url: String? = null
            try {
                bytes = manager.gzipCompress(jsonObject.toString(), "UTF-8")
                if (bytes != null) {
                    val key = manager.getKey().toByteArray(Charsets.UTF_8)
                    bytes = manager.aesEncrypt(key, bytes)
                    if (bytes != null) {
                        url = Base64.encodeToString(bytes, Base64.DEFAULT)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!url.isNullOrEmpty()) {
                val content = JSONObject().put("content", url)
                MainThreadExecutor.getExecutor().execute(InspectUploader(content))
                manager.getDataMap2().clear()
                manager.getHeaderMap2().clear()
                WebInfoManager.requestCount.addAndGet(1)
            }
        }
    }
}
