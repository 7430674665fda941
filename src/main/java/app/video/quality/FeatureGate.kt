/*
 * Reports whether H.265 playback is enabled for quality filtering. The settings flag is read once,
 * on first call, and cached. isEnabled returns a PatchProxy result when one is supported, and
 * otherwise returns that cached value.
 */
package app.video.quality

import app.feed.cache.VideoPreloadConfig
import app.flow.reducer.PlayerController
import app.settings.AwemeSettingsProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Exposes the H.265 setting used by the quality-selection filters.
 */
object FeatureGate {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Lazy evaluation means changes to the setting after the first read are not reflected.
     */
    private val enabledLazy: Lazy<Boolean> = lazy {
        val awemeSettings = AwemeSettingsProvider.getAwemeSettings()
        val useH265 = awemeSettings.useH265()

        return@lazy useH265;
    }
    private val unused1: Lazy<Int> = lazy {
        PlayerController.getPlayerType();
    }
    private val unused2: Lazy<Boolean> = lazy {
        VideoPreloadConfig.cacheEnabled;
    }

    @JvmStatic
    public fun isEnabled(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 18217);
        return (if (proxy.isSupported) proxy.result else enabledLazy.value) as Boolean;
    }
}
