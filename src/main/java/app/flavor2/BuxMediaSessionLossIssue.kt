/*
 * Builds a FlavorItem for focusLossPermanently on the same literal-named anonymous class and
 * description as BuxMediaSessionFocusIssue.
 */
package app.flavor2

object BuxMediaSessionLossIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "处理greatWallBux10 media session release时机问题",
            "com.ss.android.ugc.aweme.carplay.arm.BuxBaseApplication\$3",
            "focusLossPermanently"
        )
}
