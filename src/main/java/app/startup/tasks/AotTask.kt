/*
 * Background startup task that starts ahead-of-time compilation of the app package when
 * AotCompiler reports it is both enabled and needed. The result is reported and logged through a
 * callback.
 */
package app.startup.tasks

import android.content.Context
import app.flavor.FrescoInitComponent
import app.flavor.StartupPhase
import app.session.aot.AotCompiler
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AotTask : FrescoInitComponent() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val logTag = "AOTTask"
    private val packageName = "com.ss.android.ugc.aweme"
    /**
     * Reused for every compile request; it passes the return code and the duration in milliseconds
     * to AotCompiler, then logs them.
     */
    private val compileCallback = object : AotCompiler.CompileCallback {
        override fun onCompiled(returnCode: Int, duration: Long) {
            val redirect = PatchProxy.proxy(
                arrayOf(Integer.valueOf(returnCode), java.lang.Long.valueOf(duration)), this, changeQuickRedirect, false, 17449
            )
            if (redirect.isSupported) {
                return
            }
            AotCompiler.reportCompileResult(returnCode, duration)
            Logger.d(logTag, "Execution command return value is $returnCode, duration is $duration ms ")
        }
    }

    override fun run(context: Context) {
        val redirect = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 17450)
        if (redirect.isSupported) {
            return
        }
        Logger.d(logTag, "AOTTask run()")
        // Nothing runs when either flag is false.
        if (AotCompiler.mEnabled && AotCompiler.mNeedCompile) {
            Logger.d(logTag, "AOTTask should call aot compile")
            AotCompiler.compile(packageName, 0, compileCallback, -1, -1)
        }
    }

    override fun getPhase() = StartupPhase.BACKGROUND
}
