package com.bytedance.ies.android.rifle.initializer.bridge

import android.os.Build
import app.depend.HostContextHolder
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import org.json.JSONObject

/**
 * The page's "appInfo" method: answers the host app's name, id, version, channel and device.
 */
class AppInfoMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "appInfo"

    init {
        scope = JsMethodSpec.Visibility.PUBLIC
    }

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val host = HostContextHolder.hostContextDepend
        if (host == null) {
            callback.onError(0, "no host context")
            return
        }
        callback.onSuccess(JSONObject()
            .put("appName", host.appName)
            .put("aid", host.appId.toString())
            .put("appVersion", host.versionName)
            .put("versionCode", host.versionCode.toString())
            .put("channel", host.channel)
            .put("device_id", host.deviceId)
            .put("device_platform", "android")
            .put("os_version", Build.VERSION.RELEASE))
    }
}
