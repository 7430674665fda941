/*
 * Carries another MergeableRegistry together with a useOthersOnConflict flag as a value object.
 * Equality and hashing cover both fields. Each override first returns the PatchProxy result when
 * that result reports isSupported.
 */
package app.kit.bridge.merge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class BridgeMergeOperation(
        @JvmField val otherRegistry: MergeableRegistry,
        @JvmField val useOthersOnConflict: Boolean
) {
    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 1844)
        if (patchResult.isSupported) return patchResult.result as Boolean
        if (this === other) return true
        if (other !is BridgeMergeOperation) return false

        // Registries are compared with their own equals, so two operations on the same registry
        // are equal only if the flag also matches.
        if (otherRegistry != other.otherRegistry) return false
        if (useOthersOnConflict != other.useOthersOnConflict) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1843)
        if (patchResult.isSupported) return patchResult.result as Int
        // A registry hash of 10 with the flag false gives 10 * 31 + 0 = 310, and true gives 311.
        var result = otherRegistry.hashCode()
        result = 31 * result + if (useOthersOnConflict) 1 else 0
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1846)
        if (patchResult.isSupported) return patchResult.result as String
        return "BridgeMergeOperation(otherRegistry=$otherRegistry, useOthersOnConflict=$useOthersOnConflict)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
