/*
 * Helpers for compilation features: reading the current episode, deriving a page offset from a
 * time range, and deciding whether mix is enabled from an orientation check and a cached settings
 * flag. Each method first offers its call to a PatchProxy hook and returns the hook's result when
 * the hook handles it.
 */
package app.mix.compilation

import app.settings.SettingsCenter
import app.teen.mode.TeenModePrefs
import app.theme.appearance.flavor.FlavorChecker
import app.util.common.core.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object CompilationUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The settings flag is read when value is first accessed, not when the object loads.
     */
    @JvmField
    val mixOpenLazy: Lazy<Boolean> = CoroutineUtils.lazy(({
        val awemeSettingsIncSDK =SettingsCenter.obtainSettings(
            AwemeSettingsIncSDK::class.java
        ) as AwemeSettingsIncSDK
        awemeSettingsIncSDK.isMixOpen
    }))

    fun getCurrentEpisode(aweme: Aweme): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(aweme), this as Any, changeQuickRedirect, false, 17884)
        if (result.isSupported) {
            return (result.result as Int)
        }
        // In both modes, missing data at any level falls back to episode 1.
        return if (TeenModePrefs.isTeenModeOn()) {
            val status = aweme.teenAlbumInfo?.status
            if (status != null) status.currentEpisode ?: 1 else 1
        } else {
            val mixInfo = aweme.mixInfo
            mixInfo?.statis?.currentEpisode?.toInt() ?: 1
        }
    }

    fun getPageOffset(maxTime: Long?, minTime: Long?): Long {

        val result = PatchProxy.proxy(arrayOf(maxTime as Any?, minTime as Any?), this as Any, changeQuickRedirect, false, 17881)
        if (result.isSupported) {
            return (result.result as Long)
        }
        var pageOffset = 0L
        var startEpisode:Long

        if (minTime != null) {
            if (maxTime != null) {
                // Worked cases: min 20 and max 24 span 5, so start is 24-15+1=10 and the offset is
                // 9. Min 20 and max 40 give start 13 and offset 12. Min 3 with no max clamps -4 to
                // 1, giving offset 0. A null minTime returns 0.
                if (maxTime - minTime + 1 < 8) {
                    startEpisode = maxTime - 15 + 1
                } else {
                    startEpisode = minTime - 7
                }
                val maxEpisode = Math.max(startEpisode, 1L)
                pageOffset = maxEpisode - 1
            } else {
                val maxEpisode = Math.max(minTime - 7, 1L)
                pageOffset = maxEpisode - 1
            }
        }

        return pageOffset
    }

    fun isMixEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this as Any, changeQuickRedirect, false, 17885)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (FlavorChecker.isPortraitOrientation()) {
            return false
        } else {
            // A second patch hook may still override the settings lookup.
            val mixOpenResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this as Any, changeQuickRedirect, false, 17883)
            return if (mixOpenResult.isSupported) (mixOpenResult.result as Boolean) else CompilationUtils.mixOpenLazy.value
        }
    }

    fun isNotCompilationType(eventTpye: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(eventTpye), this as Any, changeQuickRedirect, false, 17882)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        // Returns false only when the string equals "compilation" and its hash matches the
        // constant; any other input returns true.
        return eventTpye.hashCode() != -2076770877 || eventTpye != "compilation"
    }
}
