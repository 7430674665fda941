package app.discovery.tabs

import app.discovery.feed.AbstractFeedRequest
import app.discovery.feed.ChannelFeedRequest
import app.discovery.feed.HotspotFeedRequest
import app.discovery.feed.LearningFeedRequest
import app.monitor.core.AppSettings
import app.settings.AwemeSettingsProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object TabFragmentFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Type 1 gives the hotspot request, 2 the learning request; every other value, including 0 and
     * negatives, gives the channel request.
     */
    fun createFragment(tabType: Int): AbstractFeedRequest<*> {
        // Robust hot-fix hook: a loaded patch may replace this method
        val result = PatchProxy.proxy(arrayOf<Any?>(tabType), this, changeQuickRedirect, false, 15261)
        if (result.isSupported) {
            return result.result as AbstractFeedRequest<*>
        }
        return when (tabType) {
            1 -> HotspotFeedRequest()
            2 -> LearningFeedRequest()
            else -> ChannelFeedRequest()
        }
    }

    /** The discovery tab shows when the settings open it. */
    fun getDiscoveryDisplay(): Boolean = AwemeSettingsProvider.getAbSettings().isDiscoveryOpen

    /** The discovery badge shows until its hint is cleared by the first click on the tab. */
    fun getDiscoveryHintShowState(): Boolean =
        !AppSettings.getInstance().prefs.getBoolean("discovery_hint_cleared", false)

    fun clearDiscoveryHintShowState() {
        AppSettings.getInstance().prefs.edit().putBoolean("discovery_hint_cleared", true).apply()
    }
}
