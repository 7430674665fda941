/*
 * Tells a web page whether an app with a given package name is installed. If it is, the callback
 * gets success with an empty object; if not, it gets failure with code -1 and the package name. A
 * patch may answer the check in place of the package lookup.
 */
package com.ss.android.ugc.aweme.web.jsbridge

import android.app.Application
import app.ipc.bridge.PackageUtils
import app.download.util.InstallChecker
import com.ss.android.ugc.aweme.app.AwemeApplication
import org.json.JSONObject

class AppInstalledMethod : BaseCommonJavaMethod(null) {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun invoke(params: JSONObject?, callback: JsMethodHandler?) {
        if (!com.meituan.robust.PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 22667).isSupported) {
            // getString throws if "packageName" is missing, and a null params gives a null name.
            val packageName = params?.getString("packageName")
            val application: Application = AwemeApplication.getApplication()
            val proxyResult = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(application, packageName), null, InstallChecker.changeQuickRedirect, true, 22004)
            var isInstalled = false
            if (proxyResult.isSupported) {
                isInstalled = proxyResult.result as Boolean
            } else {
                try {
                    isInstalled = PackageUtils.isAppInstalled(application, packageName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (isInstalled) {
                val data = JSONObject()
                callback!!.onSuccess(data)
            } else {
                callback!!.onFailure(-1, packageName)
            }
        }
    }
}
