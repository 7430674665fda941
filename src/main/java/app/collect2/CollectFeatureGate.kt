/*
 * Answers whether collecting is enabled by reading the AB settings through a lazy supplier. The
 * first answer is cached for the rest of the process. The patch proxy can override both the public
 * check and the supplier.
 */
package app.collect2

import app.settings.AwemeSettingsProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CollectFeatureGate {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Kotlin lazy is synchronized by default, so CollectOpenSupplier runs at most once and later
     * changes to the settings are not seen here.
     */
    val collectOpenSupplier = lazy(CollectOpenSupplier)

    fun isCollectOpen(): Boolean {
            // Unlike the other proxy calls in these files, this one passes null as the receiver
            // and true as the fourth argument.
            val proxyResult = PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                13836
            )
            return if (proxyResult.isSupported) {
                proxyResult.result as Boolean
            } else {
                collectOpenSupplier.value
            }
        }

    private object CollectOpenSupplier : () -> Boolean {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): Boolean {
            val proxyResult = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13835
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // Only reached the first time the lazy value is read, unless a patch handles the call.
            return AwemeSettingsProvider.getAbSettings().isCollectOpen()
        }

    }
}
