/*
 * Supplies a FlavorItem for invoke on the class nested in VideoControlPanel that the escaped
 * "$onNetStateChanged$1" suffix names.
 */
package app.flavor2

import app.feed.ad.panel.VideoControlPanel

object NetStateChangedIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "bux10 VideoControlFragmentPanel#isFront方法改写，activity处于paused就认为在后台",
                VideoControlPanel::class.java.name + "\$onNetStateChanged\$1",
            "invoke"
        )
}
