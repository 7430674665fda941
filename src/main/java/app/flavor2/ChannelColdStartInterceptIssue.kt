/*
 * Returns a FlavorItem for AdsAppActivity.interceptUserTeenMode, described as blocking non-teen
 * redirects during a channel cold start.
 */
package app.flavor2

import com.ss.android.ugc.aweme.app.AdsAppActivity

object ChannelColdStartInterceptIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "小度渠道冷启调用，拦截非青模资源在抖音青模状态下的跳转",
            AdsAppActivity::class.java.name,
            "interceptUserTeenMode"
        )
}
