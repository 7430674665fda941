/*
 * Returns a FlavorItem linking the comment panel style label to CommentDialogFragment's class name
 * and its "onCreate" method.
 */
package app.flavor2

import carplay.comment.ui.CommentDialogFragment

/**
 * 评论面板样式区别
 * */
internal object CommentPanelStyleHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "评论面板样式区别",
        CommentDialogFragment::class.java.name,
        "onCreate"
    )
}
