/*
 * Answers the runtime's questions about the host app: ids, names, versions, channel, device and
 * environment flags. Getters whose values can vary go through PatchProxy first and return the
 * patch's result when isSupported is set. Otherwise they read from the AwemeApplication singleton
 * or a debug flag, and several log the value under the "dev-test" tag before returning it. The
 * other getters return fixed values with no patch check, so a hot patch cannot change them.
 * getApplicationContext runs two patch checks and then calls getApplication, which runs a third.
 */
package app.bridge.depend

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.ies.android.base.runtime.depend.IHostContextDepend
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.AwemeApplication
import app.launch.DebugFlags

class HostContextDepend : IHostContextDepend {
    companion object {
        // Robust hot-patch redirect, checked at the start of each method
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getAppId(): Int {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14147)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Without a patch the app id is the fixed value 2955, which is logged as text before it is
        // returned.
        Log.i("dev-test", 2955.toString())
        return 2955
    }

    override fun getAppName(): String {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14149)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // getInstance() is called once for logging and again for the return value, so each call
        // reads appName from the singleton afresh.
        Log.i("dev-test", AwemeApplication.getInstance().appName)
        return AwemeApplication.getInstance().appName
    }

    override fun getApplication(): Application {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14145)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Application
        } else AwemeApplication.getApplication()
    }

    override fun getApplicationContext(): Context {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14150)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Context
        }
        // Same hook and body as the interface's default implementation
        val patchProxyResult2 = PatchProxy.proxy(
            arrayOf<Any>(this),
            null as IHostContextDepend.b?,
            IHostContextDepend.b.changeQuickRedirect,
            true,
            26
        )
        // The fallback goes through getApplication(), so that method's own patch check can still
        // replace the Application whose context is returned.
        return if (patchProxyResult2.isSupported) {
            patchProxyResult2.result as Context
        } else getApplication().applicationContext
    }

    /**
     * No BOE channel is reported, and isBoeEnable below likewise returns false.
     */
    override fun getBoeChannel(): String {
        return ""
    }

    override fun getChannel(): String {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14142)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else AwemeApplication.getInstance().channel
    }

    /**
     * No carrier is reported: null is returned without a patch check.
     */
    override fun getCurrentTelcomCarrier(): String? {
        return null
    }

    override fun getDeviceId(): String {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14146)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // The device id is logged in full, prefixed with "did is ", before it is returned.
        Log.i("dev-test", "did is " + AwemeApplication.getInstance().deviceId)
        return AwemeApplication.getInstance().deviceId
    }

    /**
     * Language and region both return "CN" whatever the device settings are.
     */
    override fun getLanguage(): String {
        return "CN"
    }

    override fun getPPEChannel(): String {
        return ""
    }

    /**
     * The package name is a constant string, not read from the Context.
     */
    override fun getPackageName(): String {
        return "com.ss.android.ugc.aweme"
    }

    override fun getRegion(): String {
        return "CN"
    }

    override fun getSkinName(): String {
        return "light"
    }

    override fun getSkinType(): String {
        return "light"
    }

    override fun getUpdateVersion(): String {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14144)
        return if (patchProxyResult.isSupported) {
            // The update version code is turned into its decimal String form, so 123 becomes
            // "123".
            patchProxyResult.result as String
        } else AwemeApplication.getInstance().updateVersionCode.toString()
    }

    override fun getUserAgent(): String? {
        return null
    }

    override fun getVersionCode(): Long {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14151)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        Log.i("dev-test", AwemeApplication.getInstance().versionCode.toString())
        // versionCode is widened to Long for the return, and the log shows the same number as
        // text.
        return AwemeApplication.getInstance().versionCode.toLong()
    }

    override fun getVersionName(): String {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14143)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        Log.i("dev-test", AwemeApplication.getInstance().version)
        return AwemeApplication.getInstance().version
    }

    override fun isBoeEnable(): Boolean {
        return false
    }

    override fun isDebuggable(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14148)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else DebugFlags.isDebug()
    }

    /**
     * Mini apps, PPE and teen mode are all reported off with no patch check.
     */
    override fun isMiniAppEnable(): Boolean {
        return false
    }

    override fun isPPEEnable(): Boolean {
        return false
    }

    override fun isTeenMode(): Boolean {
        return false
    }
}
