/*
 * Supplies a FlavorItem for updateStatusBarColor, naming DayNightModeHelper by a literal string,
 * so the compiler does not check that name.
 */
package app.flavor2

object StatusBarColorIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "处理greatWallBux10下，系统切到浅色模式后状态栏颜色异常问题",
            "com.ss.android.ugc.aweme.app.DayNightModeHelper",
            "updateStatusBarColor"
        )
}
