/*
 * Builds a FlavorItem for focusStatusChanged, naming its anonymous class by a literal string
 * rather than a class reference.
 */
package app.flavor2

object BuxMediaSessionFocusIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "处理greatWallBux10 media session release时机问题",
            "com.ss.android.ugc.aweme.carplay.arm.BuxBaseApplication\$3",
            "focusStatusChanged"
        )
}
