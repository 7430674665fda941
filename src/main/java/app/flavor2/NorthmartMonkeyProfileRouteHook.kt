/*
 * Returns a FlavorItem pairing the northmart monkey test label with VideoPlayFlow's class name and
 * its "route2UserProfile" method.
 */
package app.flavor2

import video.flow.VideoPlayFlow

/**
 * 开启monkey测试时，禁止进入个人页
 */
internal object NorthmartMonkeyProfileRouteHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "northmart渠道，开启moneky测试时，禁止进入个人页",
        VideoPlayFlow::class.java.name,
        "route2UserProfile"
    )
}
