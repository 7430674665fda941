/*
 * Builds one application-wide CoroutineScope on first use and hands out that same instance
 * afterwards. getScope reads the lazy scopeSupplier, whose value comes from ScopeSupplier, and
 * ScopeSupplier puts ScopeExceptionHandler into the scope's context. Every method first offers its
 * call to PatchProxy.proxy and returns the redirected result when that result is supported.
 */
package app.coroutine.scope

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util.CoroutineUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object CoroutineScopeHolder {

    /**
     * Public through JvmField, so Java callers can read it directly and skip the redirect check in
     * getScope.
     */
    @JvmField
    val scopeSupplier: Lazy<CoroutineScope>

    init {
        scopeSupplier = CoroutineUtils.createLazy(ScopeSupplier)
    }

    fun getScope(): CoroutineScope {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14825)
        if (result.isSupported) return result.result as CoroutineScope
        return scopeSupplier.value
    }

    object ScopeSupplier : Lambda<CoroutineScope>(0), () -> CoroutineScope {
        /**
         * Runs when the lazy value is first requested; the Lazy contract keeps the resulting scope
         * unchanged afterwards.
         */
        override fun invoke(): CoroutineScope {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14824)
            if (result.isSupported) return result.result as CoroutineScope

            // The context joins a job, a fixed name, the default dispatcher and a handler. The
            // handler sits last, so it is the element installed for the exception handler key.
            val context = CoroutineUtils.createJob(null, 1) + CoroutineName("application_coroutine_scope") + Dispatchers.Default + ScopeExceptionHandler()
            return CoroutineScope(context)
        }

        // Uncaught exceptions of the application scope are swallowed
        class ScopeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            /**
             * Its base class registers it under the CoroutineExceptionHandler key, so the scope's
             * coroutines route uncaught exceptions here.
             */
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val result = PatchProxy.proxy(arrayOf<Any?>(context, exception), this, changeQuickRedirect, false, 14823)
                if (result.isSupported) return
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
