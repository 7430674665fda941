/*
 * Supplies a FlavorItem for CrashCatchPlugin.run, described as a crash fallback for one channel.
 */
package app.flavor2

import app.startup.tasks.CrashCatchPlugin

object TmallCrashFallbackIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "天猫渠道崩溃问题Godzilla兜底处理",
            CrashCatchPlugin::class.java.name,
            "run"
        )
}
