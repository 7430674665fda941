/*
 * Produces a FlavorItem joining the lumina comment login guide label with
 * CommentLoginGuideFragment's class name and "onViewCreated", resolved through the class
 * reference.
 */
package app.flavor2

import app.login.guide2.CommentLoginGuideFragment

/**
 * 渠道评论面板登录引导其他登录方式展现
 */
internal object CommentPanelLoginGuideHook : () -> FlavorItem {
    override fun invoke() = FlavorItem(
        "lumina渠道评论面板登录引导其他登录方式展现",
        CommentLoginGuideFragment::class.java.name,
        "onViewCreated"
    )
}
