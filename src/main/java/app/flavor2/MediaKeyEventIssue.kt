/*
 * Supplies a FlavorItem for RedirectHolder.disposeKeyEvent, described as telling media key events
 * apart.
 */
package app.flavor2

import app.feed.redirect.RedirectHolder

object MediaKeyEventIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "多媒体按键的区别判断",
            RedirectHolder::class.java.name,
            "disposeKeyEvent"
        )
}
