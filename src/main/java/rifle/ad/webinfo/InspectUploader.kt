/*
 * Runnable that sends a JSON payload as a POST request to a page info report endpoint. It reads
 * the endpoint from landing page settings and falls back to a fixed URL. Whichever thread runs it
 * performs the request.
 */
package rifle.ad.webinfo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import app.rifle.config.ConfigManager
import app.network4.RequestBuilder
import java.nio.charset.Charset

class InspectUploader(@JvmField val contentObj: JSONObject) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 989)
        if ((patchRedirect.isSupported)) {
            return
        }
        val settings = ConfigManager.getInstance().landPageSettings
        // Null settings or a null webInfoReportUrl selects the default endpoint.
        val url = settings?.webInfoReportUrl ?: "https://api.example/inspect/aegis/client/page/"
        val request = RequestBuilder(url).setContentType("application/json")
        // The JSON text is encoded as UTF-8 bytes to match the content type set above.
        request.body = contentObj.toString().toByteArray(Charset.forName("UTF-8"))
        request.post()
    }
}
