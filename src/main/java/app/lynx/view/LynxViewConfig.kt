package app.lynx.view

import app.param.SettingEntry
import app.param.ValueDispatcher

/**
 * The params of a lynx view; subclasses add theirs to lynxParam.
 */
open class LynxViewConfig : ValueDispatcher() {
    val lynxParam: List<SettingEntry<*>> = listOf()

    override fun getParams(): List<SettingEntry<*>> = lynxParam
}
