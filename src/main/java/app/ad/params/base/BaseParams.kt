package app.ad.params.base

import app.param.BaseParam2
import app.param.BooleanParam
import app.param.IntParam
import app.param.ParamTypes
import app.param.SettingEntry
import app.statusbar.style.PageViewModel
import app.statusbar.style.UiColor

/**
 * The params of a web page beside the page's own: its fallback title, its menu and the style of
 * its title bar.
 */
open class BaseParams : PageViewModel() {
    val defaultTitle: SettingEntry<String?> = BaseParam2("default_title", ParamTypes.STRING, null)

    val disableOption = BooleanParam("disable_option", false)

    val hideCopyLink = BooleanParam("hide_copy_link", false)

    val showUnofficialWarning = BooleanParam("show_unofficial_warning", false)

    val disableHardwareAccel = BooleanParam("disable_hardware_accel", false)

    val useWebTitle = BooleanParam("use_web_title", false)

    val transStatusBar = BooleanParam("trans_status_bar", false)

    val longClickEnabled = BooleanParam("long_click_enabled", true)

    val mediaPlaybackRequiresUserGesture = BooleanParam("media_playback_requires_user_gesture", true)

    val titleBarStyle: SettingEntry<String?> = BaseParam2("title_bar_style", ParamTypes.STRING, null)

    /**
     * 1 is the night style.
     */
    val navBarStyle = IntParam("nav_bar_style", 0)

    val bgColor: SettingEntry<UiColor?> = BaseParam2("bg_color", ParamTypes.COLOR, null)

    override fun getParams(): List<SettingEntry<*>> {
        return super.getParams() + listOf(defaultTitle, disableOption, hideCopyLink, showUnofficialWarning, disableHardwareAccel, useWebTitle, transStatusBar, longClickEnabled, mediaPlaybackRequiresUserGesture, titleBarStyle, navBarStyle, bgColor)
    }
}
