package app.rifle.kit.params

import app.ad.params.PluginFactory
import app.param.BaseParam2
import app.param.ParamTypes
import app.param.SettingEntry

/**
 * The container's own params of a page: its swipe-back mode ("0" off, "1" on) and the data its
 * report button sends.
 */
class ContainerParams : PluginFactory() {
    val swipeMode: SettingEntry<String?> = BaseParam2("swipe_mode", ParamTypes.STRING, null)

    val reportData: SettingEntry<String?> = BaseParam2("report_data", ParamTypes.STRING, null)

    /**
     * Whether swipe-back is off for the page, as the container decided from the params and its
     * settings.
     */
    var swipeDisabled = false

    override fun getParams(): List<SettingEntry<*>> = super.getParams() + listOf(swipeMode, reportData)
}
