/*
 * Builds a FlavorItem for LoginHelper.showLoginToast, described as restoring playback when the
 * login dialog closes during TTS.
 */
package app.flavor2

import app.guide.LoginHelper

object TtsLoginToastIssue : () -> FlavorItem {
    override fun invoke(): FlavorItem = FlavorItem(
                "小度TTS播报的同时，登录框退出后无法恢复播放",
            LoginHelper::class.java.name,
            "showLoginToast"
        )
}
