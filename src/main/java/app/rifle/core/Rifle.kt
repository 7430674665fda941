/*
 * Holds one lazily built Rifle whose service implementation is loaded by reflection, so it still
 * works when that implementation is absent. Callers reach it through instance, which runs
 * RifleFactory once through lazy; unless PatchProxy reports a supported override, that constructs
 * Rifle, whose init calls createRileService. createRequest builds a LoadParams from a URL and a
 * container strategy. Every method first asks PatchProxy.proxy, and when the returned redirector
 * is supported, its result is returned in place of the method's own body.
 */
package app.rifle.core

import app.rifle.bridge.RifleLog
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.IRifleService
import com.bytedance.ies.android.rifle.container.ILoadContainerStrategy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.Constructor

class Rifle {
    @JvmField
    val rifleService: IRifleService?

    init {
        val redirector = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 196)
        if (redirector.isSupported) {
            rifleService = redirector.result as IRifleService?;
        } else {
            rifleService = createRileService()
        }
    }

    // loads the service implementation reflectively; null when it is not packaged or cannot be created
    private fun createRileService(): IRifleService? {
        RifleLog.debug("Rifle", "createRileService")
        return try {
            // Class.forName throws when the class is not packaged, and the outer catch turns that
            // into null.
            val clazz = Class.forName("com.bytedance.ies.android.rifle.RifleService")
            RifleLog.debug("Rifle", "Class com.bytedance.ies.android.rifle.RifleService is not null")
            try {
                val constructor: Constructor<*> = clazz.getDeclaredConstructor()
                // Allows a non-public no-argument constructor to be called.
                constructor.isAccessible = true
                constructor.newInstance() as IRifleService
            } catch (th: Throwable) {
                RifleLog.error("Rifle", "getRileService instance failed", th)
                null
            }
        } catch (th: Throwable) {
            RifleLog.error("Rifle", "getRileService class for name failed", th)
            null
        }
    }

    /**
     * Passed to lazy as the initializer, so invoke runs once, at the first read of instance.
     */
    object RifleFactory : () -> Rifle {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): Rifle {
            val redirector = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 190)
            return if (redirector.isSupported) redirector.result as Rifle else Rifle()
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun createRequest(url: String, strategy: ILoadContainerStrategy): LoadParams {
            // This first check is static, with a null target and the flag true. Only when it is
            // unsupported is the Companion-targeted check tried, and after that LoadParams is
            // built directly.
            val redirector = PatchProxy.proxy(
                arrayOf<Any?>(url, strategy),
                null,
                changeQuickRedirect,
                true,
                199
            )
            if (redirector.isSupported) {
                return redirector.result as LoadParams
            }
            val redirector2 = PatchProxy.proxy(
                arrayOf<Any?>(url, strategy),
                Companion,
                changeQuickRedirect,
                false,
                192
            )
            return if (redirector2.isSupported) redirector2.result as LoadParams else LoadParams(url, strategy)
        }

        /**
         * lazy defaults to synchronized initialization, so concurrent first reads still build only
         * one Rifle.
         */
        private val lazyInstance: Rifle by lazy(RifleFactory)
        val instance: Rifle
            get() {
                val redirector = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 193)
                return if (redirector.isSupported) redirector.result as Rifle else lazyInstance
            }
    }
}
