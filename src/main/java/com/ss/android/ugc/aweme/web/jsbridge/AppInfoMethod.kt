/*
 * Answers a web bridge call with a JSON object of app, device and user details plus a code of 1.
 * If a patch is installed for the provider, the details map comes from it through PatchProxy.
 * Otherwise it is built here from the application, network and user singletons. Each entry is then
 * copied into the reply, which goes to the callback as a success.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import android.os.Build
import app.shared.base.web.bridge.method.info.AppInfoProvider
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.profile.api.UserManager
import org.json.JSONObject
import java.util.HashMap

class AppInfoMethod : BaseCommonJavaMethod(null) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(params: JSONObject?, callback: JsMethodHandler?) {
        // When a patch handles the whole call, that patch gives the reply, so this method stops
        // here.
        if (com.meituan.robust.PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 22666).isSupported) {
            return
        }
        val result = JSONObject()
        val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(), null, AppInfoProvider.changeQuickRedirect, true, 22664)
        val appInfo: Map<*, *>
        if (proxyResult.isSupported) {
            // The patch result must be a Map with String keys, or this cast or the key cast in the
            // loop below throws.
            appInfo = proxyResult.result as Map<*, *>
        } else {
            // Collects the app and device info when no patch supplies it
            val map = HashMap<String, Any?>()
            appInfo = map
            map["appVersion"] = AwemeApplication.getInstance().getVersion()
            map["device_id"] = AwemeApplication.getInstance().getDeviceId()
            map["netType"] = NetworkUtils.getNetworkAccessType(AwemeApplication.getInstance().getContext())
            map["appName"] = AwemeApplication.getInstance().getAppName()
            // aid and versionCode are sent to the page as strings, not numbers.
            map["aid"] = AwemeApplication.getInstance().getAid().toString()
            map["user_id"] = UserManager.inst().getCurUserId()
            map["versionCode"] = AwemeApplication.getInstance().getVersionCode().toString()
            map["channel"] = AwemeApplication.getInstance().getChannel()
            map["os_version"] = Build.VERSION.RELEASE
            map["device_platform"] = "android"
            map["prefetch_enable"] = "1"
            map["device_type"] = Build.MODEL
        }
        for ((key, value) in appInfo) {
            result.put(key as String, value)
        }
        // Set after the copy loop, so any "code" entry in the map is overwritten with 1.
        result.put("code", 1)
        // The callback must be non-null; a null callback throws here after the reply is built.
        callback!!.onSuccess(result)
    }

}
