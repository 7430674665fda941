/*
 * Immutable event carrying a speed value and a flag saying whether a pending exit should be
 * cancelled. SpeedSettingsMonitor posts it with speed 0.0f, so only the flag varies there. equals,
 * hashCode and toString each ask PatchProxy first.
 */
package app.exit.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class AppExitEvent(val speed: Float, val cancelExit: Boolean) {
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 12560)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is AppExitEvent) return false

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator on floats.
        if (java.lang.Float.compare(speed, other.speed) != 0) return false
        if (cancelExit != other.cancelExit) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12559)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = speed.hashCode()
        // For speed 0.0f, whose bit pattern hashes to 0, and cancelExit true the hash is 31*0+1 =
        // 1.
        result = 31 * result + if (cancelExit) 1 else 0
        return result
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12561)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // With speed 0.0f and cancelExit true this returns "AppExitEvent(speed=0.0,
        // cancelExit=true)".
        return "AppExitEvent(speed=$speed, cancelExit=$cancelExit)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
