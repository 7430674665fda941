/*
 * Returns a FlavorItem for northmart naming CarplayMenuFragment and "supportTeenagerMode"; only
 * its label differs from EchoboxTeenModeCheckHook's FlavorItem.
 */
package app.flavor2

import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment

/**
 * 判断支持青少年模式
 */
internal object NorthmartTeenModeCheckHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "判断支持青少年模式: northmart",
        CarplayMenuFragment::class.java.name,
        "supportTeenagerMode"
    )
}
