/*
 * Gives a MonkeySafeProvider two fixed Boolean answers: false as the ordinary default and true for
 * the monkey case. Each method first asks the patch proxy, and a supported proxy result replaces
 * the fixed value.
 */
package app.collect2

import app.config.monkey.MonkeySafeProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BooleanDefaultValue : MonkeySafeProvider<Boolean>() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getDefault(): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            13843
        )
        // The supported result is cast straight to Boolean, so a patch must return a Boolean or
        // this call throws.
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return false
    }

    override fun getForMonkey(): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            13844
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        return true
    }
}
