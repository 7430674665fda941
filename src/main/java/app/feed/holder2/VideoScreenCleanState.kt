/*
 * Process-wide accessor for the screen clean strategy read from AB settings through a lazy value.
 * cleanMode and the title max lines each sit in their own lazy value derived from that strategy.
 * The isCleanMode checks compare cleanMode to fixed codes. Every getter except getTitleMaxLines
 * can be redirected by PatchProxy before it falls back to the cached values.
 */
package app.feed.holder2

import app.settings.AwemeSettingsProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.search.intermediate.ui.LazyFactory

object VideoScreenCleanState {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private val strategyLazy: Lazy<VideoScreenCleanStrategy> = LazyFactory.createLazy {
        AwemeSettingsProvider.getAbSettings().videoScreenCleanStrategy
    }

    private val strategy: VideoScreenCleanStrategy
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15534)
            return if (result.isSupported) {
                result.result as VideoScreenCleanStrategy
            } else strategyLazy.value
        }

    /**
     * Reads strategy rather than strategyLazy, so a redirected strategy getter also feeds the
     * cached mode.
     */
    private val cleanModeLazy: Lazy<Int> = LazyFactory.createLazy {
        strategy.bottomDescRule
    }

    @JvmStatic
    val cleanMode: Int
        get() {
          val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 15528)
          return if (result.isSupported) {
            result.result as Int
        } else cleanModeLazy.value
        }
    /**
     * True only for cleanMode 3. With the default bottomDescRule of 1, none of the three checks
     * below is true.
     */
    @JvmStatic
    fun isCleanModeAll(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 15531)
            return if (result.isSupported) {
                result.result as Boolean
            } else cleanMode == 3
        }
    @JvmStatic
    fun isCleanModeHalf(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 15530)
            return if (result.isSupported) {
                result.result as Boolean
            } else cleanMode == 2
        }
    @JvmStatic
    fun isCleanModeNone(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 15532)
            return if (result.isSupported) {
                result.result as Boolean
            } else cleanMode == 0
        }
    /**
     * Unlike cleanMode, the public getter below has no PatchProxy redirect, so only this lazy
     * value decides its result.
     */
    private val titleMaxLines: Lazy<Int> = LazyFactory.createLazy {
        strategy.titleCollapsedMaxLines
    }

    /** The lines a feed item's description shows while collapsed. */
    @JvmStatic
    fun getTitleMaxLines(): Int = titleMaxLines.value
}
