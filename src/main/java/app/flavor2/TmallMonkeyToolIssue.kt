/*
 * Builds a FlavorItem for MonkeyDetector.isTmallMonkey, described as a helper for runs with Monkey
 * testing on.
 */
package app.flavor2

import app.launch.MonkeyDetector

object TmallMonkeyToolIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "天猫渠道，开启moneky测试时,工具类",
            MonkeyDetector::class.java.name,
            "isTmallMonkey"
        )
}
