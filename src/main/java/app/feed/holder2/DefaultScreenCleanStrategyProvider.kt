/*
 * Supplies fallback VideoScreenCleanStrategy values through the MonkeySafeProvider hooks. Each
 * getter first asks PatchProxy and returns a redirected result when one is supported; otherwise it
 * builds a fresh strategy.
 */
package app.feed.holder2

import app.config.monkey.MonkeySafeProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DefaultScreenCleanStrategyProvider : MonkeySafeProvider<VideoScreenCleanStrategy>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Without a redirect this gives bottomDescRule 1 and three collapsed title lines, the same
     * values as the strategy's no-arg constructor.
     */
    override fun getDefault(): VideoScreenCleanStrategy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15402)
        return if (result.isSupported) {
            result.result as VideoScreenCleanStrategy
        } else VideoScreenCleanStrategy(bottomDescRule = 1, titleCollapsedMaxLines = 3)
    }

    /**
     * Differs from getDefault only in bottomDescRule, which is 0 here.
     */
    override fun getForMonkey(): VideoScreenCleanStrategy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15403)
        return if (result.isSupported) {
            result.result as VideoScreenCleanStrategy
        } else VideoScreenCleanStrategy(bottomDescRule = 0, titleCollapsedMaxLines = 3)
    }
}
