/*
 * Holds extra ad page options as keyed SettingEntry fields with defaults, such as web_type 0 and
 * bundle_webview_background -2, and exposes them through getParams after the entries BaseParams
 * already lists.
 */
package app.ad.params.bundle

import app.ad.params.base.BaseParams
import app.param.BaseParam2
import app.param.BooleanParam
import app.param.IntParam
import app.param.ParamTypes
import app.param.SettingEntry

class AdExtraParams : BaseParams() {

    /**
     * 落地页打开方式
     */
    val webType = IntParam("web_type", 0)

    /**
     * 是否禁止跳转
     */
    val forbiddenJump = BooleanParam("bundle_forbidden_jump", false)

    /**
     * 是否展示举报
     */
    val showReport = BooleanParam("show_report", false)

    /**
     * 是否开启 web 举报
     */
    val enableWebReport = BooleanParam("enable_web_report", false)

    /**
     * 广告 js url
     */
    val adJsUrl: SettingEntry<String?> = BaseParam2("ad_js_url", ParamTypes.STRING, null)

    /**
     * 是否禁用 js 计算
     */
    val disableJsCalculate = BooleanParam("disable_js_calculate", false)

    /**
     * 跳转web背景色
     */
    val webviewBackground = IntParam("bundle_webview_background", -2)

    /**
     * 是否隐藏 web 按钮
     */
    val hideWebButton = BooleanParam("hide_web_button", false)

    val enableWebInfoPassBack = BooleanParam("enable_web_info_pass_back", false)

    /**
     * Returns BaseParams' entries followed by these nine in this order, which differs from the
     * declaration order. A field appears in the result only if it is listed here, so a new field
     * must also be added below.
     */
    override fun getParams(): List<SettingEntry<*>> {
        return super.getParams() + mutableListOf<SettingEntry<*>>(
            webType,
            enableWebReport,
            forbiddenJump,
            disableJsCalculate,
            adJsUrl,
            showReport,
            webviewBackground,
            hideWebButton,
            enableWebInfoPassBack
        )
    }

}
