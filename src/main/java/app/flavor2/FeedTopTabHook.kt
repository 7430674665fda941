/*
 * Produces a FlavorItem that ties the feed top tab label to DefaultCarplayTabInfo's class name and
 * its "create" method.
 */
package app.flavor2

import com.ss.android.ugc.aweme.setting.type.DefaultCarplayTabInfo

/**
 * Feed页上方Tab显示
 */
internal object FeedTopTabHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "Feed页上方Tab显示",
        DefaultCarplayTabInfo::class.java.name,
        "create"
    )
}
