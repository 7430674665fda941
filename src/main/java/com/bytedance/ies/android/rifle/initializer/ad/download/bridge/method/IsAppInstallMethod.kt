package com.bytedance.ies.android.rifle.initializer.ad.download.bridge.method

import android.content.Context
import app.ipc.bridge.PackageUtils
import app.kit.bridge.merge.BaseKitApi
import app.kit.bridge.merge.JsMethodSpec
import app.kit.context.ContextProviderFactory
import org.json.JSONObject

/**
 * The ad page's "isAppInstall" method: answers whether the app of its package name is installed.
 */
class IsAppInstallMethod(providerFactory: ContextProviderFactory) : BaseKitApi(providerFactory) {
    override val name: String = "isAppInstall"

    override fun invoke(params: JSONObject, callback: JsMethodSpec.MethodCallback) {
        val context = contextProviderFactory.get(Context::class.java)
        val packageName = params.optString("packageName")
        if (context == null || packageName.isEmpty()) {
            callback.onError(0, "no package name")
            return
        }
        callback.onSuccess(JSONObject().put("installed", PackageUtils.isAppInstalled(context, packageName)))
    }
}
