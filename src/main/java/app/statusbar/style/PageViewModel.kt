package app.statusbar.style

import app.param.BaseParam2
import app.param.BooleanParam
import app.param.ParamTypes
import app.param.SettingEntry
import app.param.ValueDispatcher

/**
 * The params of a page that its container reads: the title, the option button, the nav bar and
 * the status bar.
 */
open class PageViewModel : ValueDispatcher() {
    open val title: SettingEntry<String?> = BaseParam2("title", ParamTypes.STRING, null)

    val optionEnabled = BooleanParam("option_enabled", true)

    val hideNavBar = BooleanParam("hide_nav_bar", false)

    private val transparentStatusBar = BooleanParam("transparent_status_bar", false)

    private val statusBarColor: SettingEntry<UiColor?> = BaseParam2("status_bar_color", ParamTypes.COLOR, null)

    fun getTransparentStatusBar(): SettingEntry<Boolean> = transparentStatusBar

    fun getStatusBarColor(): SettingEntry<UiColor?> = statusBarColor

    override fun getParams(): List<SettingEntry<*>> {
        return listOf(title, optionEnabled, hideNavBar, transparentStatusBar, statusBarColor)
    }
}
