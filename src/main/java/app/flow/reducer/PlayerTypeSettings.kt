/*
 * Decides whether the TT player should be used. It reads the answer from SettingsCenter's
 * AwemeSettingsIncSDK settings on every access instead of caching it. The build flavor chooses
 * which setting counts: Tmall and Xiaodu builds each have their own integer player type, and every
 * other build uses a boolean flag.
 */
package app.flow.reducer

import app.settings.SettingsCenter
import app.theme.appearance.flavor.FlavorChecker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object PlayerTypeSettings {
    /**
     * Each private getter first lets a patch override its value before it reads the settings.
     */
    private val tmallPlayerType: Int
        get() {
            val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                18458
            )
            if (result.isSupported) return result.result as Int


                return SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).tmallPlayerType

        }
    private val xiaoduPlayerType: Int
        get() {
            val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                18459
            )
            if (result.isSupported) return result.result as Int



                return SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).xiaoduPlayerType

        }
    private val ttPlayerEnabled: Boolean
        get() {
            val result = PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                18460
            )
            if (result.isSupported) return result.result as Boolean

            return SettingsCenter.obtainSettings(AwemeSettingsIncSDK::class.java).isTTPlayerEnabled
        }
    val isTtPlayer: Boolean
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 18457)
            if (result.isSupported) return result.result as Boolean

                // Tmall is checked before Xiaodu, and only a type value of exactly 1 means TT. For
                // example, a tmallPlayerType of 0 or 2 yields false, so PlayerSelector builds the
                // CacheManager-backed player.
                if (FlavorChecker.isTmall()) {
                return tmallPlayerType == 1
            } else if (FlavorChecker.isXiaodu()) {
                return xiaoduPlayerType == 1
            }

            // Reached only when the build is neither Tmall nor Xiaodu.
            return ttPlayerEnabled
        }

    @JvmField
    var changeQuickRedirect:ChangeQuickRedirect? = null
}
