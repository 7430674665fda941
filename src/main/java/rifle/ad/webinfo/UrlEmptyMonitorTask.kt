package rifle.ad.webinfo

import app.depend.HostContextHolder
import app.rifle.bridge.RifleLog
import app.ad.params.PluginFactory
import app.ad.params.bundle.AdViewModel
import org.json.JSONArray
import org.json.JSONObject

class UrlEmptyMonitorTask(private val ad: PluginFactory) : Runnable {
    override fun run() {
        val json = JSONObject()
        var cid = 0L
        try {
            cid = (ad as AdViewModel).creativeId.value?.toLongOrNull() ?: 0
        } catch (e: Exception) {
        }
        try {
            json.put("cid", cid)

            val array = JSONArray()
            for (url in WebInfoManager.instance.getDataMap2().keys) {
                array.put(WebInfoManager.instance.decodeUrl(url))
            }
            json.put("url_array", array)
        } catch (e: Exception) {
            RifleLog.error(WebInfoManager.tag, "monitorUrlEmpty failed", e)
        }
        HostContextHolder.monitorDepend?.monitorCommonLog("rifle_ad_pass_back_web_info_url_empty", json)
    }
}
