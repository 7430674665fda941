/*
 * Builds a FlavorItem for CarplayMenuFragment.supportTeenagerMode, described as deciding whether
 * teenager mode is supported.
 */
package app.flavor2

import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment

object TeenagerModeCheckIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "判断支持青少年模式: jd",
            CarplayMenuFragment::class.java.name,
            "supportTeenagerMode"
        )
}
