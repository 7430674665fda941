/*
 * Supplies the fixed discovery channel list, nine DiscoveryChannel entries each built from an id,
 * a label and a short key, unless a loaded patch supplies the list instead.
 */
package app.discovery.tabs

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import java.util.ArrayList

class DiscoveryChannelProvider {
    val channels: ArrayList<DiscoveryChannel>
        get() {
            // Robust hot-fix hook: a loaded patch may replace this method
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15255)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as ArrayList<DiscoveryChannel>
            }
            // Built afresh on every read, so callers may modify the returned list without
            // affecting later reads.
            val channels = ArrayList<DiscoveryChannel>()
            // The extra 1 here and the 2 on the learning entry match the tab types createFragment
            // maps to the hotspot and learning requests.
            channels.add(DiscoveryChannel("hotspot", "热点", "hot", 1))
            channels.add(DiscoveryChannel("300205", "游戏", "game"))
            channels.add(DiscoveryChannel("learning", "学习", "learn", 2))
            channels.add(DiscoveryChannel("300206", "动漫", "acg"))
            channels.add(DiscoveryChannel("300201", "娱乐", "showbiz"))
            channels.add(DiscoveryChannel("300204", "美食", "food"))
            channels.add(DiscoveryChannel("300207", "体育", "sport"))
            channels.add(DiscoveryChannel("300208", "时尚", "fashion"))
            channels.add(DiscoveryChannel("300209", "音乐", "music"))
            return channels
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
