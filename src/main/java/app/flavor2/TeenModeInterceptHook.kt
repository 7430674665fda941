/*
 * Produces a FlavorItem for the northmart cold start teen mode intercept label, naming
 * AdsAppActivity's class and its "interceptUserTeenMode" method.
 */
package app.flavor2

import com.ss.android.ugc.aweme.app.AdsAppActivity

/**
 * 渠道冷启调用，拦截非青模资源在青模状态下的跳转
 */
internal object TeenModeInterceptHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "northmart渠道冷启调用，拦截非青模资源在vidora青模状态下的跳转",
        AdsAppActivity::class.java.name,
        "interceptUserTeenMode"
    )
}
