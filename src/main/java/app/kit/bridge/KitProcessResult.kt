/*
 * Pairs a BulletInstance with a flag saying whether it was newly created. Each of equals, hashCode
 * and toString first asks PatchProxy. When the returned result reports isSupported, that result is
 * returned and the body below is skipped. Otherwise equality and hashing use both fields.
 */
package app.kit.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 包含是否新创建kit对象信息
 */
data class KitProcessResult(@JvmField val instance: BulletInstance, @JvmField val isNewInstance: Boolean) {
    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 1808)
        if (patchResult.isSupported) return patchResult.result as Boolean
        if (this === other) return true
        if (other !is KitProcessResult) return false

        if (instance != other.instance) return false
        if (isNewInstance != other.isNewInstance) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1807)
        if (patchResult.isSupported) return patchResult.result as Int
        var result = instance.hashCode()
        // E.g. instance hash 5 with isNewInstance true gives 5 * 31 + 1 = 156, and false gives
        // 155.
        result = 31 * result + if (isNewInstance) 1 else 0
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1810)
        if (patchResult.isSupported) return patchResult.result as String
        return "KitProcessResult(instance=$instance, isNewInstance=$isNewInstance)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
