/*
 * Describes a unit of work by a Uri plus the ContextProviderFactory to use with it. Two units are
 * equal only when both the uri and the factory compare equal. So the same uri with a different
 * factory object is a different unit unless the factory defines its own equals. Each override
 * returns the PatchProxy result when that result reports isSupported.
 */
package app.kit.bridge

import android.net.Uri
import app.kit.context.ContextProviderFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 描述符
 */
@Suppress("MemberVisibilityCanBePrivate")
data class KitProcessUnit constructor(@JvmField val uri: Uri, @JvmField val providerFactory: ContextProviderFactory) {
    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 1814)
        if (patchResult.isSupported) return patchResult.result as Boolean
        if (this === other) return true
        if (other !is KitProcessUnit) return false

        if (uri != other.uri) return false
        if (providerFactory != other.providerFactory) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1813)
        if (patchResult.isSupported) return patchResult.result as Int
        var result = uri.hashCode()
        // E.g. a uri hash of 7 and a factory hash of 2 give 7 * 31 + 2 = 219.
        result = 31 * result + providerFactory.hashCode()
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1816)
        if (patchResult.isSupported) return patchResult.result as String
        return "KitProcessUnit(uri=$uri, providerFactory=$providerFactory)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
