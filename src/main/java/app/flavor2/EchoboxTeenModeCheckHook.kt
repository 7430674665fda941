/*
 * Gives a FlavorItem for echobox naming CarplayMenuFragment and "supportTeenagerMode", the same
 * class and method that NorthmartTeenModeCheckHook uses.
 */
package app.flavor2

import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment

/**
 * 判断支持青少年模式
 * */
internal object EchoboxTeenModeCheckHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "判断支持青少年模式: echobox",
        CarplayMenuFragment::class.java.name,
        "supportTeenagerMode"
    )
}
