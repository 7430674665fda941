/*
 * A Lynx view config for ads that reports lynxParam plus one channel name entry, instead of
 * calling the parent's getParams.
 */
package app.ad.params.bundle

import app.lynx.view.LynxViewConfig
import app.param.BaseParam2
import app.param.ParamTypes
import app.param.SettingEntry

class AdParams : LynxViewConfig() {

    override fun getParams(): List<SettingEntry<*>> {
        return lynxParam + listOf<SettingEntry<*>>(
            lynxChannelName,
        )
    }

    val lynxChannelName: SettingEntry<String?> = BaseParam2("lynx_channel_name", ParamTypes.STRING, null)
}
